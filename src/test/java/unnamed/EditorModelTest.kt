/*
 * Exercises the document model without a view. Deltas are parsed, normalised and written back to
 * JSON; the buffer holds text with style runs and a block on each newline; line attributes are
 * read into blocks. It also checks how offsets and remote carets shift through a change, how the
 * undo stack groups entries, and how words are counted in Latin and Arabic text. The first test
 * repeats by hand the load and write-back loops so a delta's round trip can be checked byte for
 * byte.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The editor's document model: deltas, the document buffer, line blocks, carets, history, word counts. */
@RunWith(RobolectricTestRunner::class)
class EditorModelTest {
  private val obj = '\uFFFC'
  /**
   * The line attributes ride on each newline: a title, a plain line with a bold red run and
   * escaped quotes, a checked check item with n 1, and a media line whose only character is the
   * object character.
   */
  private val doc = """{"ops":[{"i":"Title\n","a":{"k":"title"}},{"i":"bold","a":{"b":true,"f":"red"}},""" +
    """{"i":" \"x\"\n"},{"i":"task\n","a":{"k":"check","n":1,"c":true}},""" +
    """{"i":"$obj\n","a":{"k":"media","type":"image","name":"a.png","width":0.5}}]}"""

  /** Loads a delta into the buffer as the controller does and writes it back line by line as the view does. */
  @Test fun deltaLoadsIntoTheBufferAndWritesBackUnchanged() {
    val buffer = EditorBuffer()
    for (op in JsonChangeSets.parse(doc).ops) {
      val insert = op as InsertOp
      val at = buffer.text.length
      buffer.replace(at, at, insert.text)
      buffer.setStyle(at, at + insert.text.length, StateFactory.styleFrom(insert.attributes))
      // Each newline in an insert gets the block read from that insert's attributes; other
      // characters get only the style.
      insert.text.forEachIndexed { i, c -> if (c == '\n') buffer.setBlock(at + i, StateFactory.blockFrom(insert.attributes)) }
    }
    val out = Delta()
    var start = 0
    // Walks line by line, each line ending at its newline inclusive, and takes the block from the
    // line's last character.
    while (start < buffer.text.length) {
      val next = buffer.text.indexOf('\n', start) + 1
      val block = buffer.blockAt(next - 1)!!.withDerivedMedia()
      // Each style run in the line becomes one insert, so adjacent runs with equal attributes must
      // merge to reproduce the doc.
      for (run in buffer.runsIn(start, next)) out.addInsert(buffer.substring(run.start, run.end), StateFactory.attributesOf(run.style, block))
      start = next
    }
    assertEquals(doc, out.toJson())
  }

  @Test fun emptyOpsAreDroppedAndNeighboursMerge() {
    val change = JsonChangeSets.parse(
      """{"ops":[{"r":2},{"r":0},{"r":3},{"i":""},{"d":1},{"d":2},{"i":"a","a":{}},{"i":"b"},""" +
        """{"r":1,"a":{"b":true}},{"r":1,"a":{"b":true}},{"r":4}]}"""
    )
    change.removeTrailingRetain()
    change.removeTrailingRetain()
    // Retains 2, 0 and 3 merge into 5, and the empty insert is dropped. Deletes 1 and 2 merge into
    // 3, and "a" with empty attributes joins "b". The merged insert comes out ahead of the delete.
    // The two bold retains merge into 2, the plain trailing retain 4 is removed, and a second call
    // leaves the attributed retain in place.
    assertEquals("""{"ops":[{"r":5},{"i":"ab"},{"d":3},{"r":2,"a":{"b":true}}]}""", change.toJson())
    assertEquals(change, JsonChangeSets.parse(change.toJson()))
    // Text after the closing brace is rejected.
    assertThrows(IllegalArgumentException::class.java) { JsonChangeSets.parse("""{"ops":[]} x""") }
  }

  @Test fun bufferKeepsRunsAndLineBlocksInStep() {
    val buffer = EditorBuffer()
    buffer.replace(0, 0, "ab\ncd\n")
    buffer.setStyle(0, 2, CellStyle(true, false, false, false, null, null, null, null))
    buffer.setBlock(2, Block(BlockType.H1, 0, false, null))
    buffer.setBlock(5, Block(BlockType.QUOTE, 0, false, null))
    // Inserting "XY" inside the bold run gives "aXYb\ncd\n" and moves H1 from 2 to 4 and QUOTE
    // from 5 to 7.
    buffer.replace(1, 1, "XY")
    // Typed straight into the text at the run's end, as the keyboard does: the run grows.
    buffer.text.insert(4, "!")
    // After the "!" the text is "aXYb!\ncd\n", H1 sits at 5 and QUOTE at 8; unbolding 1–3 splits
    // the bold run around "XY".
    buffer.setStyle(1, 3, CellStyle.DEFAULT)
    assertEquals(listOf("0-1 true", "1-3 false", "3-5 true", "5-9 false"), buffer.runsIn(0, 9).map { "${it.start}-${it.end} ${it.style.bold}" })
    assertEquals(BlockType.H1, buffer.blockAt(5)!!.kind)
    assertNull(buffer.blockAt(2))
    // Deleting the newline at 5 removes H1 with it, leaving "aXYb!cd\n" with QUOTE moved to 7.
    buffer.replace(5, 6, "")
    assertEquals("aXYb!cd\n", buffer.text.toString())
    assertNull(buffer.blockAt(5))
    assertEquals(BlockType.QUOTE, buffer.blockAt(7)!!.kind)
  }

  @Test fun lineBlocksReadBackFromTheirNewlineAttributes() {
    fun block(attributes: String) =
      StateFactory.blockFrom((JsonChangeSets.parse("""{"ops":[{"i":"\n","a":$attributes}]}""").ops[0] as InsertOp).attributes).withDerivedMedia()
    assertEquals(Block(BlockType.H2, 0, false, null), block("""{"k":"h2"}"""))
    // The assertions show n 7 held to 3 and the check mark kept.
    assertEquals(Block(BlockType.CHECK, 3, true, null), block("""{"k":"check","n":7,"c":true}"""))
    // A quote keeps neither n nor c.
    assertEquals(Block(BlockType.QUOTE, 0, false, null), block("""{"k":"quote","n":2,"c":true}"""))
    assertEquals(BlockType.MONO, block("""{"k":"code"}""").kind)
    val video = block("""{"k":"media","type":"video","name":"v.mp4","size":12,"align":"end","width":1.5}""")
    // The video keeps its name, size and align; its width of 1.5 comes back as null.
    assertEquals(CellContent("v.mp4", "video", null, 12L, "end", null), video.media)
    // Media of type audio reads back as a plain body line with no media.
    assertEquals(Block(BlockType.BODY, 0, false, null), block("""{"k":"media","type":"audio","name":"a.mp3"}"""))
    // A retain restyling the media line names every key, null ones too, so the receiver clears them.
    val retain = StateFactory.retainAttributes(CellStyle.DEFAULT, video)
    assertEquals(listOf("b", "i", "u", "s", "l", "f", "h", "y", "k", "n", "c") + CellContent.KEYS, retain.keys.toList())
    assertTrue(retain.containsKey("fileName") && retain["fileName"] == null && retain["k"] == "media")
    val style = StateFactory.styleFrom(mapOf("f" to "red", "h" to "#fff", "y" to "amiri", "u" to "yes"))
    // "red" and "amiri" are kept. "#fff" for h comes back null, and "yes" for u does not turn
    // underline on.
    assertEquals(CellStyle(false, false, false, false, null, "red", null, "amiri"), style)
  }

  @Test fun offsetsAndRemoteCaretsMoveThroughAChange() {
    val change = JsonChangeSets.parse("""{"ops":[{"r":2},{"i":"ab"},{"d":3}]}""")
    // The change retains 2, inserts "ab" and deletes 3. Offset 2 stays before the insert when the
    // flag is true and moves past it to 4 when false; 1 is untouched. 4 falls inside the deleted
    // range and maps to 4. 9 becomes 9 − 3 + 2 = 8.
    assertEquals(2, change.transformOffset(2, true))
    assertEquals(4, change.transformOffset(2, false))
    assertEquals(1, change.transformOffset(1, false))
    assertEquals(4, change.transformOffset(4, true))
    assertEquals(8, change.transformOffset(9, true))
    val caret = RemoteCaret("p", "Peer", 0, 9, 2, 5L)
    // Only the location changes; the other caret fields are carried over unchanged.
    assertEquals(RemoteCaret("p", "Peer", 0, 8, 2, 5L), RemoteCaret.withLocation(caret, change.transformOffset(caret.location, false)))
  }

  @Test fun undoStackGroupsAndMergesEntriesAsRecorded() {
    val stack = UndoStack()
    val entry = UndoEntry(0, StyledText("", emptyList<CellStyle>(), emptyMap<Int, Block>()), StyledText("a", listOf(CellStyle.DEFAULT), emptyMap<Int, Block>()))
    stack.record(entry, false, 0, false)
    stack.record(entry, true, 500, false)
    stack.record(entry, true, 2000, false)
    stack.record(entry, false, 9000, true)
    stack.redoGroups.add(mutableListOf(entry))
    stack.merging = false
    stack.record(entry, true, 9100, false)
    // The entries at 0 and 500 form the first group, 2000 and 9000 the second, and 9100, recorded
    // after `merging` is cleared, starts a third. Recording also empties the redo groups.
    assertEquals(listOf(2, 2, 1), stack.undoGroups.map { it.size })
    assertTrue(stack.redoGroups.isEmpty())
  }

  @Test fun wordsAreCountedForLatinArabicAndASelection() {
    val text = "Don't stop, 2 go!\nمَرْحَبًا بِالعَالَمِ\n$obj\n"
    // Don't, stop, 2 and go make 4, the Arabic line adds 2, and the object character counts for
    // nothing, so the total is 6.
    assertEquals(6, WordCounter.count(text, 0, text.length))
    val arabic = text.indexOf('م')
    assertEquals(2, WordCounter.count(text, arabic, text.indexOf('\n', arabic)))
    // Characters 8 to 13 are "op, 2", so the part-word "op" and "2" count as 2.
    assertEquals(2, WordCounter.count(text, 8, 13))
  }
}
