package unnamed

import android.net.Uri
import android.os.Looper
import android.util.Base64
import expo.modules.kotlin.ModuleHost
import java.io.File
import java.time.Duration
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** ElraniaFilesModule on plain paths. */
@RunWith(RobolectricTestRunner::class)
class FilesModuleTest {
  private val files = FilesHost()
  private val dir = File(files.app.cacheDir, "notes").apply { mkdirs() }
  private val path = Uri.fromFile(dir).toString()

  @Test fun rootsAreDocumentsInstanceAndNoCloud() {
    // A fixed string, independent of the test's folders.
    assertEquals("file:///storage/emulated/0/Documents", files.call("documentsRoot"))
    val instance = File(files.app.filesDir, "instance")
    // The group root is filesDir/instance, and asking for it creates the folder.
    assertEquals("file://${instance.absolutePath}", files.call("groupRoot"))
    assertTrue(instance.isDirectory)
    // icloudRoot settles null here.
    assertNull(files.await("icloudRoot"))
  }

  @Test fun listGivesFilesOnlyWithNameTimeAndSize() {
    File(dir, "a.md").writeText("abc")
    File(dir, "sub").mkdir()
    val mtime = File(dir, "a.md").lastModified().toDouble()
    // Subfolders are left out; size is a Double, 3.0 for "abc".
    assertEquals(listOf(mapOf("name" to "a.md", "mtime" to mtime, "size" to 3.0)), files.await("list", path))
  }

  @Test fun writeReplacesThroughHiddenTempAndReturnsModifiedTime() {
    File(dir, "a.md").writeText("old text")
    val mtime = files.await("write", path, "a.md", "new")
    assertEquals(File(dir, "a.md").lastModified().toDouble(), mtime)
    // Only a.md remains after the write, so no temporary file is left in the folder.
    assertEquals(listOf("a.md"), dir.list()!!.toList())
    assertEquals("new", files.await("read", dir.path, "a.md"))
  }

  @Test fun readMissingFileRejectsWithMissingFile() {
    assertEquals("ERR_MISSING_FILE", files.error("read", path, "none.md"))
  }

  @Test fun listOfNonFolderRejectsWithReadError() {
    File(dir, "a.md").writeText("x")
    // A file passed where a folder is expected rejects with ERR_READ rather than listing nothing.
    assertEquals("ERR_READ", files.error("list", Uri.fromFile(File(dir, "a.md")).toString()))
  }

  @Test fun removeIsIdempotentAndExistsFollows() {
    File(dir, "a.md").writeText("x")
    assertEquals(true, files.call("exists", path, "a.md"))
    files.await("remove", path, "a.md")
    // A second remove of the same name settles null instead of rejecting.
    assertEquals(null, files.await("remove", path, "a.md"))
    assertEquals(false, files.call("exists", path, "a.md"))
  }

  @Test fun childFindsOrCreatesFolder() {
    assertNull(files.await("child", path, "sub", false))
    val sub = Uri.fromFile(File(dir, "sub")).toString()
    assertEquals(sub, files.await("child", path, "sub", true))
    assertEquals(sub, files.await("child", path, "sub", false))
  }

  @Test fun bytesGoThroughBase64() {
    val bytes = byteArrayOf(0, 1, -1, 10)
    // NO_WRAP base64 in both directions; negative bytes must round-trip unchanged.
    files.await("writeBytes", path, "b.bin", Base64.encodeToString(bytes, Base64.NO_WRAP))
    assertArrayEquals(bytes, File(dir, "b.bin").readBytes())
    assertEquals(Base64.encodeToString(bytes, Base64.NO_WRAP), files.await("readBytes", path, "b.bin"))
  }

  @Test fun copyWritesUnderNewName() {
    File(dir, "a.md").writeText("text")
    val to = File(files.app.cacheDir, "other")
    // The destination folder "other" is never created by the test, so copy must create it.
    files.await("copy", path, "a.md", to.path, "b.md")
    assertEquals("text", File(to, "b.md").readText())
  }

  @Test fun importFileFromFileUriGivesNameAndSize() {
    val shared = File(files.app.filesDir, "shared.txt").apply { writeText("hello") }
    assertEquals(mapOf("name" to "in.txt", "size" to 5.0), files.await("importFile", Uri.fromFile(shared).toString(), path, "in.txt"))
    assertEquals("hello", File(dir, "in.txt").readText())
  }

  @Test fun displayNameIsLastSegment() {
    // The last path segment of the file URI.
    assertEquals("notes", files.call("displayName", path))
  }

  @Test fun exportFolderMakesUniqueCopyWithoutDotFiles() {
    File(dir, "a.md").writeText("a")
    File(dir, ".hidden").writeText("h")
    File(dir, "sub").mkdir()
    File(dir, "sub/b.md").writeText("b")
    val bytes = byteArrayOf(0, -1, -128, 10)
    File(dir, "c.bin").writeBytes(bytes)
    // "notes" already exists in the target, so the export is named "notes 2".
    val target = File(files.app.cacheDir, "export").apply { File(this, "notes").mkdirs() }
    val folder = files.await("exportFolder", path, Uri.fromFile(target).toString())
    val copy = File(target, "notes 2")
    assertEquals(Uri.fromFile(copy).toString(), folder)
    // ".hidden" is dropped; the binary file and the subfolder are copied.
    assertEquals(setOf("a.md", "c.bin", "sub"), copy.list()!!.toSet())
    assertEquals("b", File(copy, "sub/b.md").readText())
    assertArrayEquals(bytes, File(copy, "c.bin").readBytes())
  }

  @Test fun restoreFolderChecksWritableFolder() {
    assertEquals(true, files.await("restoreFolder", path))
    // A missing folder gives false rather than a rejection.
    assertEquals(false, files.await("restoreFolder", Uri.fromFile(File(dir, "gone")).toString()))
  }

  @Test fun copyOutDownloadAndPickMediaSettle() {
    // copyOut settles true, download settles null, and pickMedia settles with the URI it was
    // given.
    assertEquals(true, files.await("copyOut", path, "a.md", path))
    assertNull(files.await("download", path, "a.md"))
    assertEquals("content://media/1", files.await("pickMedia", "content://media/1"))
  }

  @Test fun folderListingAndWritePermissionSettleTheirPromises() {
    File(dir, "a.md").writeText("abc")
    // The actions are run straight on the module with an argument array and a fresh promise: index
    // 0 lists the folder and index 2 checks that it is writable.
    val module = files.host.module("ElraniaFilesModule") as FilesModule
    val listing = ModuleHost.JsPromise()
    ImagePickerAction(module, 0).invoke(arrayOf<Any?>(path), listing)
    assertEquals(listOf(mapOf("name" to "a.md", "mtime" to File(dir, "a.md").lastModified().toDouble(), "size" to 3.0)), listing.get())
    val writable = ModuleHost.JsPromise()
    ImagePickerAction(module, 2).invoke(arrayOf<Any?>(path), writable)
    assertEquals(true, writable.get())
  }

  @Test fun watchSendsStartedOneDebouncedChangeThenStopped() {
    val looper = shadowOf(Looper.getMainLooper())
    files.call("watch", path)
    assertEquals(listOf("started"), files.events)
    for (i in 1..5) File(dir, "n$i.md").writeText("$i")
    // The real sleep lets the file watcher see all five writes before the looper runs through the
    // debounce, so five writes give a single "change".
    Thread.sleep(500)
    looper.idleFor(Duration.ofSeconds(1))
    assertEquals(listOf("started", "change"), files.events)
    files.call("unwatch")
    looper.idleFor(Duration.ofMillis(100))
    assertEquals(listOf("started", "change", "stopped"), files.events)
    // A remount unwatches and watches the same path again at once: the watch goes on.
    files.call("watch", path)
    files.call("unwatch")
    files.call("watch", path)
    // Unwatch followed at once by watch gives a second "started" and no "stopped".
    looper.idleFor(Duration.ofMillis(100))
    assertEquals(listOf("started", "change", "stopped", "started", "started"), files.events)
  }
}
