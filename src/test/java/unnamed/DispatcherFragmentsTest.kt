/*
 * Tests helpers by round trips and exact results: JVM type descriptors are parsed and written
 * back, stepping back from a caret treats a two-char emoji as one unit, and ending a scope drops
 * reads made under a different token. That last step removes those reads from the registry, from a
 * sink and from the read set.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class DispatcherFragmentsTest {
  @Test fun jvmDescriptorsRoundTrip() {
    // The cases are a void, a primitive, a nested primitive array, a class, and an array of a
    // class.
    for (descriptor in listOf("V", "I", "[[J", "Ljava/lang/String;", "[Lkotlin/Unit;")) {
      assertEquals(descriptor, MultiRoleObject.toDescriptor(MultiRoleObject.parseType(descriptor)))
    }
  }

  @Test fun previousCharacterCoversWholeEmoji() {
    val text = AnnotatedText("ab\uD83D\uDE00")
    // The value 4 is packed into both 32-bit halves, which puts the caret after the emoji. The
    // emoji's surrogate pair sits at 2–3, so stepping back gives 2, not 3.
    val atEnd = TextFieldSelection(text, 4L or (4L shl 32))
    assertEquals(OffsetPair(2, 0), OneArgumentLambda(22).invoke(atEnd))
    assertEquals(OffsetPair(0, 1), OneArgumentLambda(23).invoke(TextFieldSelection(text, 1L)))
    assertNull(OneArgumentLambda(23).invoke(atEnd))
  }

  @Test fun scopeEndDropsReadsOfOtherTokens() {
    val kept = Any()
    val stale = object : Subscriber {}
    // `kept` is read under token 7, the scope's token, and `stale` under 3.
    val reads = IdentitySet(2).apply {
      add(kept, 7)
      add(stale, 3)
    }
    val state = ScopeState(7, reads, ObjectSet())
    val registry = ObjectSet().apply {
      entries[kept] = mutableSetOf(state)
      entries[stale] = mutableSetOf(state)
    }
    val sink = ObjectSet().apply { entries[stale] = mutableSetOf() }
    // Running with 7 removes `stale` from the registry, the sink and the reads. A second run with
    // 8 leaves `kept` in place.
    MultiCaseLambda(7, 2, state, reads).invoke(ScopeImpl(registry, sink))
    assertTrue(registry.contains(kept))
    assertFalse(registry.contains(stale))
    assertFalse(sink.contains(stale))
    assertEquals(listOf(kept), reads.keys.filterNotNull())

    MultiCaseLambda(8, 2, state, reads).invoke(ScopeImpl(registry, sink))
    assertEquals(listOf(kept), reads.keys.filterNotNull())
  }
}
