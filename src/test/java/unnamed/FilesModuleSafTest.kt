package unnamed

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract
import android.provider.DocumentsContract.Document
import android.provider.DocumentsProvider
import android.util.Base64
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

/** The system's documents provider, as a test stands it in: documents are files under [base]. */
class FolderDocumentsProvider : DocumentsProvider() {
  /**
   * Used when the caller passes no projection; rows are filled by column name, and MatrixCursor
   * ignores any column that the projection lacks.
   */
  private val columns = arrayOf(Document.COLUMN_DOCUMENT_ID, Document.COLUMN_DISPLAY_NAME, Document.COLUMN_LAST_MODIFIED, Document.COLUMN_SIZE, Document.COLUMN_MIME_TYPE)

  /**
   * For example, id "root/a.md" maps to base/root/a.md.
   */
  private fun file(id: String) = File(base, id)

  private fun MatrixCursor.row(id: String) = apply {
    val f = file(id)
    // Directories report MIME_TYPE_DIR, and every other file reports text/plain whatever it holds;
    // the size is the file length in bytes.
    newRow().add(Document.COLUMN_DOCUMENT_ID, id).add(Document.COLUMN_DISPLAY_NAME, f.name).add(Document.COLUMN_LAST_MODIFIED, f.lastModified())
      .add(Document.COLUMN_SIZE, f.length()).add(Document.COLUMN_MIME_TYPE, if (f.isDirectory) Document.MIME_TYPE_DIR else "text/plain")
  }

  /**
   * The parent folder is notified: id "root/sub/a.md" notifies "root/sub". Id "root" has no slash,
   * so substringBeforeLast returns "root" itself.
   */
  private fun changed(id: String) =
    context!!.contentResolver.notifyChange(DocumentsContract.buildChildDocumentsUriUsingTree(TREE, id.substringBeforeLast('/')), null)

  override fun onCreate() = true

  /**
   * An empty cursor with only the root-id column.
   */
  override fun queryRoots(projection: Array<String>?): Cursor = MatrixCursor(arrayOf(DocumentsContract.Root.COLUMN_ROOT_ID))

  override fun queryDocument(id: String, projection: Array<String>?): Cursor = MatrixCursor(projection ?: columns).row(id)

  /**
   * Children come back sorted by name, each with id "$id/$name"; the `!!` throws when the id is
   * not a directory.
   */
  override fun queryChildDocuments(id: String, projection: Array<String>?, sortOrder: String?): Cursor =
    MatrixCursor(projection ?: columns).apply { file(id).list()!!.sorted().forEach { row("$id/$it") } }

  override fun openDocument(id: String, mode: String, signal: CancellationSignal?): ParcelFileDescriptor =
    ParcelFileDescriptor.open(file(id), ParcelFileDescriptor.parseMode(mode)).also { if (mode.contains('w')) changed(id) }

  override fun createDocument(parentId: String, mimeType: String, displayName: String): String {
    val id = "$parentId/$displayName"
    // An existing name is reused as is and the same id is returned; this provider never renames,
    // so names such as "notes 2" come from the caller.
    if (mimeType == Document.MIME_TYPE_DIR) file(id).mkdirs() else file(id).createNewFile()
    return id.also(::changed)
  }

  override fun deleteDocument(id: String) {
    file(id).deleteRecursively()
    changed(id)
  }

  /**
   * The trailing slash keeps "root/su" from counting as a parent of "root/sub".
   */
  override fun isChildDocument(parentId: String, id: String) = id.startsWith("$parentId/")

  companion object {
    const val AUTHORITY = "app.elrania.test.documents"
    // A tree rooted at document "root".
    val TREE: Uri = DocumentsContract.buildTreeDocumentUri(AUTHORITY, "root")
    // Set by each test's init before the provider is queried.
    lateinit var base: File
  }
}

/** Robolectric's resolver queries a provider in the old form; the system would ask in this one. */
@Implements(DocumentsProvider::class)
class ShadowDocumentsProvider {
  @RealObject lateinit var real: DocumentsProvider

  /**
   * Selection, selection arguments and sort order are dropped; DocumentsProvider's Bundle query
   * routes by the URI's form to queryDocument or queryChildDocuments.
   */
  @Implementation
  fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? =
    real.query(uri, projection, null as Bundle?, null)
}

/** ElraniaFilesModule on a Storage Access Framework tree (content:// URIs), and the folder picker. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowDocumentsProvider::class])
class FilesModuleSafTest {
  private val files = FilesHost()
  private val root = File(files.app.cacheDir, "docs/root").apply { mkdirs() }
  private val tree = FolderDocumentsProvider.TREE.toString()

  init {
    // The base is the parent of root, so the tree's id "root" resolves to cacheDir/docs/root.
    FolderDocumentsProvider.base = root.parentFile!!
    val info = ProviderInfo().apply {
      authority = FolderDocumentsProvider.AUTHORITY
      name = FolderDocumentsProvider::class.java.name
      packageName = files.app.packageName
      exported = true
      grantUriPermissions = true
      readPermission = Manifest.permission.MANAGE_DOCUMENTS
      writePermission = Manifest.permission.MANAGE_DOCUMENTS
    }
    Robolectric.buildContentProvider(FolderDocumentsProvider::class.java).create(info)
    // The resolver needs the provider info to find the authority; the PROVIDER_INTERFACE filter
    // marks it as a documents provider.
    shadowOf(files.app.packageManager).apply {
      addOrUpdateProvider(info)
      addIntentFilterForProvider(ComponentName(info.packageName, info.name), IntentFilter(DocumentsContract.PROVIDER_INTERFACE))
    }
  }

  /**
   * For example, doc("root/sub") is the URI of base/root/sub within the tree.
   */
  private fun doc(id: String) = DocumentsContract.buildDocumentUriUsingTree(FolderDocumentsProvider.TREE, id).toString()

  @Test fun writeListReadRemoveOnTree() {
    File(root, "sub").mkdir()
    // write settles with the file's last-modified time as a Double.
    val mtime = files.await("write", tree, "a.md", "hello")
    assertEquals(File(root, "a.md").lastModified().toDouble(), mtime)
    // The "sub" folder is left out of the listing; size is 5.0 for the five bytes of "hello".
    assertEquals(listOf(mapOf("name" to "a.md", "mtime" to mtime, "size" to 5.0)), files.await("list", tree))
    files.await("write", tree, "a.md", "hi")
    assertEquals("hi", files.await("read", tree, "a.md"))
    assertEquals(true, files.call("exists", tree, "a.md"))
    files.await("remove", tree, "a.md")
    // Removing a missing document settles without error.
    files.await("remove", tree, "a.md")
    assertEquals(false, files.call("exists", tree, "a.md"))
    assertEquals("ERR_MISSING_FILE", files.error("read", tree, "a.md"))
  }

  @Test fun childBytesAndCopyOnTree() {
    // With create false, an absent child settles null; with true it is made and its document URI
    // returned, and later lookups find it.
    assertNull(files.await("child", tree, "sub", false))
    val sub = files.await("child", tree, "sub", true) as String
    assertEquals(doc("root/sub"), sub)
    assertEquals(sub, files.await("child", tree, "sub", false))
    files.await("writeBytes", sub, "b.bin", Base64.encodeToString(byteArrayOf(1, 2, 3), Base64.NO_WRAP))
    assertEquals("AQID", files.await("readBytes", sub, "b.bin"))
    // Copies from a subfolder document into the tree's top level under a new name.
    files.await("copy", sub, "b.bin", tree, "c.bin")
    assertEquals(listOf<Byte>(1, 2, 3), File(root, "c.bin").readBytes().toList())
  }

  @Test fun importFileFromContentUriAndDisplayNameOnTree() {
    File(root, "in.txt").writeText("hello")
    // Arguments are the source document, the destination tree and the new name; the result gives
    // that name and the byte count.
    assertEquals(mapOf("name" to "note.txt", "size" to 5.0), files.await("importFile", doc("root/in.txt"), tree, "note.txt"))
    assertEquals("hello", File(root, "note.txt").readText())
    // Display names come from the provider's display-name column, which is the file name.
    assertEquals("root", files.call("displayName", tree))
    assertEquals("note.txt", files.call("displayName", doc("root/note.txt")))
  }

  @Test fun exportFolderIntoTreeMakesUniqueCopy() {
    val notes = File(files.app.cacheDir, "notes").apply { mkdirs() }
    File(notes, "a.md").writeText("a")
    File(notes, ".hidden").writeText("h")
    File(notes, "sub").mkdir()
    File(notes, "sub/b.md").writeText("b")
    File(root, "notes").mkdir()
    // "notes" already exists in the tree, so the copy becomes "notes 2"; ".hidden" is skipped and
    // subfolders are copied with their contents.
    assertEquals(doc("root/notes 2"), files.await("exportFolder", Uri.fromFile(notes).toString(), tree))
    assertEquals(setOf("a.md", "sub"), File(root, "notes 2").list()!!.toSet())
    assertEquals("b", File(root, "notes 2/sub/b.md").readText())
  }

  @Test fun watchTreeSendsStartedChangeAndStoppedOnDestroy() {
    val looper = shadowOf(Looper.getMainLooper())
    files.call("watch", tree)
    files.await("write", tree, "a.md", "1")
    files.await("write", tree, "b.md", "2")
    // Both writes fall within one idle window, and the events show a single "change" for them.
    looper.idleFor(Duration.ofSeconds(1))
    // Destroying the host ends the watch and emits "stopped".
    files.host.destroy()
    looper.idleFor(Duration.ofMillis(100))
    assertEquals(listOf("started", "change", "stopped"), files.events)
  }

  @Test fun pickFolderSettlesWithTreeAndTakesGrant() {
    val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    files.react.currentActivity = activity
    val first = files.promise("pickFolder")
    // A second pick while the first is still open settles the first with null, and only the second
    // receives the result.
    val second = files.promise("pickFolder")
    assertNull(first.get())
    val started = shadowOf(activity).nextStartedActivityForResult
    assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, started.intent.action)
    // A RESULT_OK result carrying the tree URI settles the open promise with that URI as a string.
    files.host.onActivityResult(activity, started.requestCode, Activity.RESULT_OK, Intent().setData(FolderDocumentsProvider.TREE))
    assertEquals(tree, second.get())
    // After the pick, restoreFolder reports the tree as usable.
    assertEquals(true, files.await("restoreFolder", tree))
    val cancelled = files.promise("pickFolder")
    // A cancelled result with the same request code settles the pending pick with null.
    files.host.onActivityResult(activity, started.requestCode, Activity.RESULT_CANCELED, null)
    assertNull(cancelled.get())
  }

  @Test fun pickFolderWithoutActivityRejects() {
    // With no current activity on the React context, the pick rejects at once.
    assertEquals("ERR_MISSING_ACTIVITY", files.error("pickFolder"))
  }
}
