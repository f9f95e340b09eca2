/*
 * Exposes file operations to the JavaScript side through an Expo module definition, working on two
 * kinds of location: plain file paths or file URIs handled with java.io, and Storage Access
 * Framework tree URIs handled through DocumentsContract and the ContentResolver. Every helper
 * first branches on isContentUri. On the SAF branch, child names become document ids through
 * findChildId, which reads documentIdCache before falling back to listEntries, and listEntries
 * refills that cache. Plain writes go through a hidden temporary file and a rename, while SAF
 * writes create the document if needed and then open it. Folder picking holds the caller's promise
 * in folderPromise until OnActivityResult settles it, and watching shares watchedPath, the
 * observers and two main-thread Runnables that debounce change events and defer teardown.
 */
package unnamed

import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.os.FileObserver
import android.os.Handler
import android.os.Looper
import android.provider.DocumentsContract
import android.util.Base64
import com.facebook.react.bridge.ReactApplicationContext
import expo.modules.kotlin.Promise
import expo.modules.kotlin.exception.CodedException
import expo.modules.kotlin.modules.Module
import unnamed.ModuleDefinition
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.Charset
import java.util.concurrent.ConcurrentHashMap

/**
 * Every text read and write encodes and decodes with this charset, so text saved through write
 * reads back unchanged through read.
 */
private val TEXT_CHARSET: Charset = Charsets.UTF_8

internal class FilesModule : Module() {

  /**
   * Tree URI and root document id of the last folder picked, as set by OnActivityResult.
   */
  @JvmField var treeRoot: Pair<Uri, String>? = null
  /**
   * Promise of the picker call in flight; launchFolderPicker settles any earlier one with null
   * before replacing it, and OnActivityResult clears it before settling, so each promise is
   * settled at most once.
   */
  @JvmField var folderPromise: Promise? = null

  @JvmField var pendingPromise: Promise? = null
  private var observer: FileObserver? = null          // plain-path observer
  private var contentObserver: DocumentObserver? = null  // SAF tree observer
  private var watchedPath: String? = null
  private var lastWatchedPath: String? = null
  /**
   * Debouncing and teardown are posted here, so they run on the main thread and removeCallbacks
   * can cancel them by Runnable identity.
   */
  private val mainHandler = Handler(Looper.getMainLooper())
  /**
   * A single Runnable instance, so scheduleChangeEvent can cancel the pending post and restart the
   * delay.
   */
  private val debounceTask = Runnable { debounceWatchEvent() }
  /**
   * Deferred teardown posted by unwatch; it sends the stopped event only if an observer is still
   * active when it runs.
   */
  private val unwatchTask = Runnable {
    if (observer != null || contentObserver != null) {
      stopWatching()
      sendEvent("change", mapOf("event" to "stopped"))
    }
  }

  // Display name -> document id for each SAF directory, refreshed by every listing.
  private val documentIdCache = ConcurrentHashMap<String, ConcurrentHashMap<String, String>>()

  /**
   * Throws ModuleException when the module has no React context.
   */
  val context: ReactApplicationContext
    get() = appContext.reactContext ?: throw ModuleException(22)

  val resolver: ContentResolver
    get() = context.contentResolver

  // Paths are either plain file paths/URIs or SAF content URIs ("content://...").
  private fun isContentUri(path: String): Boolean = path.startsWith("content://")

  // A path can arrive as a "file://" URI or as a bare path; normalize both to a File.
  private fun toFile(path: String): File {
    return File(Uri.parse(path).path ?: path.removePrefix("file://"))
  }

  // SAF only: splits a URI into (treeUri, documentId). A plain tree URI maps to its root document.
  private fun parseTreeUri(uri: String): Pair<Uri, String> {
    val u = Uri.parse(uri)
    // getTreeDocumentId needs a tree URI and throws on other URIs, which listEntries turns into
    // FileReadException.
    val treeDocId = DocumentsContract.getTreeDocumentId(u)
    val treeUri = DocumentsContract.buildTreeDocumentUri(u.authority, treeDocId)
    // A URI built with buildDocumentUriUsingTree carries both ids and its document id wins; a bare
    // tree URI falls back to the tree's own id.
    val docId =
      if (DocumentsContract.isDocumentUri(context, u)) DocumentsContract.getDocumentId(u)
      else treeDocId
    return treeUri to docId
  }

  private fun buildDocumentUri(path: String, docId: String): Uri {
    // The child is rebuilt on the tree of path, so it resolves under the same tree permission as
    // path.
    return DocumentsContract.buildDocumentUriUsingTree(parseTreeUri(path).first, docId)
  }

  /**
   * Returns the URI string of subdirectory name under path, creating it when create is true, or
   * null when it is absent or cannot be made.
   */
  private fun resolveChildUri(path: String, name: String, create: Boolean): String? {
    if (!isContentUri(path)) {
      val dir = File(toFile(path), name)
      // mkdirs returns false when the directory already exists, so the isDirectory check below
      // decides the result, not this call.
      if (create) dir.mkdirs()
      return if (dir.isDirectory) Uri.fromFile(dir).toString() else null
    }
    // Only a directory with that name matches; a file with the same name is passed over.
    listEntries(path).find { it.name == name && it.isDirectory }?.documentId?.let { return buildDocumentUri(path, it).toString() }
    if (!create) return null
    val newDir =
      DocumentsContract.createDocument(resolver, buildDocumentUri(path, parseTreeUri(path).second), DocumentsContract.Document.MIME_TYPE_DIR, name)
        ?: return null
    return newDir.toString()
  }

  // Files only, without subdirectories.
  fun listFileEntries(path: String): List<FileEntry> = listEntries(path).filter { !it.isDirectory }

  // Creates a subdirectory named baseName, or "baseName 2", "baseName 3", ... if taken.
  fun makeUniqueDirectory(path: String, baseName: String): String {
    // File names count as taken too: with "Notes" and "Notes 2" present, the loop tries "Notes 2",
    // then settles on "Notes 3".
    val names = listEntries(path).map { it.name }.toSet()
    var name = baseName
    var index = 2
    while (name in names) {
      name = "$baseName $index"
      index++
    }
    return resolveChildUri(path, name, create = true) ?: throw CodedException("ERR_EXPORT", "Could not create $name", null)
  }

  /**
   * A cache hit skips the provider query; a miss lists the directory, which also replaces the
   * whole cache entry for path.
   */
  private fun findChildId(path: String, name: String): String? =
    documentIdCache[path]?.get(name) ?: listEntries(path).find { it.name == name }?.documentId

  private fun listEntries(path: String): List<FileEntry> {
    if (!isContentUri(path)) {
      // listFiles gives null when path is not a readable directory, which becomes
      // FileReadException; plain entries carry no document id.
      return toFile(path).listFiles()
        ?.map { FileEntry(it.name, it.lastModified(), it.length(), it.isDirectory, null) }
        ?: throw FileReadException(path, null)
    }
    val (treeUri, docId) =
      try { parseTreeUri(path) } catch (e: Exception) { throw FileReadException(path, e) }
    val childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(treeUri, docId)
    val projection =
      arrayOf(
        DocumentsContract.Document.COLUMN_DOCUMENT_ID,
        DocumentsContract.Document.COLUMN_DISPLAY_NAME,
        DocumentsContract.Document.COLUMN_LAST_MODIFIED,
        DocumentsContract.Document.COLUMN_SIZE,
        DocumentsContract.Document.COLUMN_MIME_TYPE)
    val cursor =
      try { resolver.query(childrenUri, projection, null, null, null) } catch (e: Exception) { throw FileReadException(path, e) } ?: throw FileReadException(path, null)
    val out = mutableListOf<FileEntry>()
    val ids = ConcurrentHashMap<String, String>()
    cursor.use {
      while (it.moveToNext()) {
        // Rows without an id or display name are left out of both the result and the cache.
        val id = it.getString(0) ?: continue
        val name = it.getString(1) ?: continue
        // If two children share a display name, the later row's id wins in the cache while both
        // stay in the returned list.
        ids[name] = id
        // A null modified time or size becomes 0; only the directory MIME type marks an entry as a
        // directory.
        out += FileEntry(name, if (it.isNull(2)) 0 else it.getLong(2), if (it.isNull(3)) 0 else it.getLong(3), it.getString(4) == DocumentsContract.Document.MIME_TYPE_DIR, id)
      }
    }
    // The map is replaced whole, so names deleted elsewhere drop out of the cache at each listing.
    documentIdCache[path] = ids
    return out
  }

  // Copies a directory tree, skipping hidden entries.
  fun copyDirectoryTo(path: String, destPath: String) {
    for (entry in listEntries(path)) {
      // Any dot-prefixed name is skipped, which also skips the .tmp and .part files the plain
      // write paths create.
      if (entry.name.startsWith(".")) continue
      if (entry.isDirectory) {
        // SAF children are addressed by the document id listEntries filled in; plain children use
        // a file URI.
        val src =
          if (isContentUri(path)) buildDocumentUri(path, entry.documentId!!).toString()
          else Uri.fromFile(File(toFile(path), entry.name)).toString()
        // A destination subdirectory that cannot be made skips that whole subtree instead of
        // failing the copy.
        val dst = resolveChildUri(destPath, entry.name, create = true) ?: continue
        copyDirectoryTo(src, dst)
      } else {
        // Files are copied as bytes, so binary files stay unchanged.
        openChildStream(path, entry.name)?.use { writeStream(destPath, entry.name, it) }
      }
    }
  }

  private fun openChildStream(path: String, name: String): InputStream? {
    if (!isContentUri(path)) {
      // Directories and missing names both yield null, since isFile is false for them.
      val file = File(toFile(path), name).takeIf { it.isFile } ?: return null
      return FileInputStream(file)
    }
    // Returns null when no child has that name; a FileNotFoundException from the retry below is
    // not caught.
    val id = findChildId(path, name) ?: return null
    return try {
      resolver.openInputStream(buildDocumentUri(path, id))
    } catch (_: FileNotFoundException) {
      // Stale cache: evict and retry once against the live listing.
      documentIdCache[path]?.remove(name)
      val freshId = findChildId(path, name) ?: return null
      resolver.openInputStream(buildDocumentUri(path, freshId))
    }
  }

  private fun readText(path: String, name: String): String {
    if (!isContentUri(path)) {
      val file = File(toFile(path), name)
      // Both branches raise MissingFileException for a missing name; SAF content is read whole and
      // then decoded.
      if (!file.exists()) throw MissingFileException(name, 9)
      return InputStreamReader(FileInputStream(file), TEXT_CHARSET).use { it.readText() }
    }
    val id = findChildId(path, name) ?: throw MissingFileException(name, 9)
    val uri = buildDocumentUri(path, id)
    val stream =
      try {
        resolver.openInputStream(uri)
      } catch (_: FileNotFoundException) {
        // Stale cache: a delete from elsewhere left this ID dangling. Evict, retry once
        // against the live listing.
        documentIdCache[path]?.remove(name)
        val freshId = findChildId(path, name) ?: throw MissingFileException(name, 9)
        resolver.openInputStream(buildDocumentUri(path, freshId))
      } ?: throw MissingFileException(name, 9)
    stream.use { return String(it.readBytes(), TEXT_CHARSET) }
  }

  /**
   * Returns the new last-modified time in milliseconds, which write hands to JavaScript as a
   * Double.
   */
  private fun writeText(path: String, name: String, content: String): Long {
    val bytes = content.toByteArray(TEXT_CHARSET)
    if (!isContentUri(path)) {
      val dir = toFile(path).also { it.mkdirs() }
      val file = File(dir, name)
      // Write through a hidden sibling, then rename over the target: a crash
      // mid-write can never truncate the real file.
      val temp = File(dir, ".$name.${System.nanoTime()}.tmp")
      temp.outputStream().use {
        it.write(bytes)
        // The sync forces the bytes to storage before the rename exposes them under the real name.
        it.fd.sync()
      }
      // On failure the temp file is deleted and the existing target stays as it was.
      if (!temp.renameTo(file)) {
        temp.delete()
        throw CodedException("ERR_WRITE", "Could not save $name", null)
      }
      return file.lastModified()
    }
    // A name with no known id means the document must be created before it can be written.
    var id = findChildId(path, name)
    if (id == null) {
      val parentUri = buildDocumentUri(path, parseTreeUri(path).second)
      val newDocMime =
        when (name.substringAfterLast('.', "").lowercase()) {
          "md", "markdown" -> "text/markdown"
          "txt" -> "text/plain"
          "json" -> "application/json"
          else -> "application/octet-stream"
        }
      val newDoc = DocumentsContract.createDocument(resolver, parentUri, newDocMime, name) ?: throw CodedException("ERR_WRITE", "Could not create $name", null)
      // Some providers change the display name on create; rename to the requested name
      // so later lookups by `name` find this document.
      val provisionalName =
        try {
          resolver.query(newDoc, arrayOf(DocumentsContract.Document.COLUMN_DISPLAY_NAME), null, null, null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null }
        } catch (_: Exception) {
          null
        }
      val namedDoc =
        if (provisionalName != null && provisionalName != name) {
          try {
            // If the rename returns null or throws, the document keeps the provider's name while
            // its id is still cached under the requested name.
            DocumentsContract.renameDocument(resolver, newDoc, name) ?: newDoc
          } catch (_: Exception) {
            newDoc
          }
        } else {
          newDoc
        }
      id = DocumentsContract.getDocumentId(namedDoc)
      // Caching the id lets the next read or write find this document without another listing.
      documentIdCache.getOrPut(path) { ConcurrentHashMap() }[name] = id
    }
    val docUri = buildDocumentUri(path, id)
    val descriptor =
      try {
        // Mode rwt is tried first and wt only if that open throws; a null descriptor from either
        // becomes ERR_WRITE.
        resolver.openFileDescriptor(docUri, "rwt")
      } catch (_: Exception) {
        resolver.openFileDescriptor(docUri, "wt")
      } ?: throw CodedException("ERR_WRITE", "Could not open $name", null)
    descriptor.use {
      FileOutputStream(it.fileDescriptor).use { stream ->
        stream.write(bytes)
        stream.flush()
        // Truncating to the written length removes any longer old content after the new bytes;
        // errors here and from sync are ignored.
        try { stream.channel.truncate(bytes.size.toLong()) } catch (_: Exception) {}
        try { it.fileDescriptor.sync() } catch (_: Exception) {}
      }
    }
    val modified =
      try {
        resolver.query(docUri, arrayOf(DocumentsContract.Document.COLUMN_LAST_MODIFIED), null, null, null)?.use { cursor ->
          if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else null
        }
      } catch (_: Exception) {
        null
      }
    // If the provider reports no modified time, the current clock time is returned.
    return modified ?: System.currentTimeMillis()
  }

  // Streams the input into the named file and returns the number of bytes written.
  private fun writeStream(path: String, name: String, input: InputStream): Long {
    var total = 0L
    if (!isContentUri(path)) {
      val dir = toFile(path).also { it.mkdirs() }
      // Same hidden temp file and rename as writeText, with a .part suffix; the count returned is
      // the bytes read from input.
      val temp = File(dir, ".$name.${System.nanoTime()}.part")
      temp.outputStream().use { output ->
        val buffer = ByteArray(64 * 1024)
        while (true) {
          // read returns -1 at end of stream, so an empty input writes an empty file and returns
          // 0.
          val read = input.read(buffer)
          if (read < 0) break
          output.write(buffer, 0, read)
          total += read
        }
        output.fd.sync()
      }
      if (!temp.renameTo(File(dir, name))) {
        temp.delete()
        throw CodedException("ERR_WRITE", "Could not save $name", null)
      }
      return total
    }
    var id = findChildId(path, name)
    if (id == null) {
      val parentUri = buildDocumentUri(path, parseTreeUri(path).second)
      val newDoc =
        DocumentsContract.createDocument(resolver, parentUri, FileSync.mimeFor(name), name)
          ?: throw CodedException("ERR_WRITE", "Could not create $name", null)
      id = DocumentsContract.getDocumentId(newDoc)
      documentIdCache.getOrPut(path) { ConcurrentHashMap() }[name] = id
    }
    // A null output stream becomes ERR_WRITE; the count is of bytes passed to the provider.
    resolver.openOutputStream(buildDocumentUri(path, id), "wt")?.use { output ->
      val buffer = ByteArray(64 * 1024)
      while (true) {
        val read = input.read(buffer)
        if (read < 0) break
        output.write(buffer, 0, read)
        total += read
      }
    } ?: throw CodedException("ERR_WRITE", "Could not open $name", null)
    return total
  }

  private fun remove(path: String, name: String) {
    if (!isContentUri(path)) {
      // delete returns false for a missing file or a non-empty directory, and that result is
      // ignored.
      File(toFile(path), name).delete()
      return
    }
    val id = findChildId(path, name) ?: return  // already gone: removal is idempotent
    DocumentsContract.deleteDocument(resolver, buildDocumentUri(path, id))
    // Only this name is evicted; the rest of the cache for path stays.
    documentIdCache[path]?.remove(name)
  }

  private fun exists(path: String, name: String): Boolean {
    if (!isContentUri(path)) return File(toFile(path), name).exists()
    // A cached id counts as present without asking the provider; a miss triggers a fresh listing.
    return findChildId(path, name) != null
  }

  // --- Content observation ------------------------------------------------

  // Restarts the 400 ms debounce before a change event is sent.
  private fun scheduleChangeEvent() {
    // Each new event pushes the send back: events 100 ms apart yield one change event, 400 ms
    // after the last.
    mainHandler.removeCallbacks(debounceTask)
    mainHandler.postDelayed(debounceTask, 400)
  }

  private fun debounceWatchEvent() {
    // Nothing is sent if watching stopped meanwhile.
    if (watchedPath != null) sendEvent("change", mapOf("event" to "change"))
  }

  private fun stopWatching() {
    // Each step tolerates null observers and unregister errors are swallowed, so this also runs
    // when nothing is watched.
    observer?.stopWatching()
    observer = null
    try {
      contentObserver?.let(resolver::unregisterContentObserver)
    } catch (_: Exception) {
    }
    contentObserver = null
    // Removing both runnables keeps a pending stopped or change event from firing after teardown.
    mainHandler.removeCallbacks(unwatchTask)
    mainHandler.removeCallbacks(debounceTask)
    watchedPath = null
  }

  fun displayName(path: String): String {
    if (!isContentUri(path)) return toFile(path).name
    val uri = Uri.parse(path)
    // Tries three sources in turn: the document addressed through its tree, the raw URI, then the
    // URI's last path segment.
    try {
      val (treeUri, docId) = parseTreeUri(path)
      val docUri = DocumentsContract.buildDocumentUriUsingTree(treeUri, docId)
      resolver.query(docUri, arrayOf(DocumentsContract.Document.COLUMN_DISPLAY_NAME), null, null, null)?.use {
        if (it.moveToFirst()) it.getString(0)?.let { n -> return n }
      }
    } catch (_: Exception) {
    }
    try {
      resolver.query(uri, arrayOf(DocumentsContract.Document.COLUMN_DISPLAY_NAME), null, null, null)?.use {
        if (it.moveToFirst() && !it.isNull(0)) it.getString(0)?.let { n -> return n }
      }
    } catch (_: Exception) {
    }
    val guess = uri.lastPathSegment ?: return path
    // A segment "vol:Docs/Notes" gives "Notes", as does "vol:Notes"; an empty result falls back to
    // the whole segment.
    return guess.substringAfterLast('/').substringAfterLast(':').ifEmpty { guess }
  }

  fun hasWritePermission(path: String): Boolean {
    if (!isContentUri(path)) {
      val dir = toFile(path)
      return dir.isDirectory && dir.canWrite()
    }
    val uri = Uri.parse(path)
    val persisted = resolver.persistedUriPermissions
    if (persisted.isNotEmpty()) {
      // The persisted grant must be for exactly this URI with both read and write; a grant for a
      // different URI does not match.
      val match = persisted.firstOrNull { it.uri == uri && it.isReadPermission && it.isWritePermission }
      // A matching grant must still pass a live listing, so an unreachable folder returns false.
      if (match != null) return try { listEntries(path); true } catch (_: Exception) { false }
    }
    return false
  }

  fun launchFolderPicker(promise: Promise) {
    // Throws ModuleException when there is no current activity, before folderPromise is touched.
    val activity = appContext.currentActivity ?: throw ModuleException(21)
    // An earlier picker call still waiting gets null, so only the newest call receives the result.
    folderPromise?.resolve(null)
    folderPromise = promise
    // The persistable flag lets OnActivityResult take a grant that lasts beyond this session.
    val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE).addFlags(
      Intent.FLAG_GRANT_READ_URI_PERMISSION or
      Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
      Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
      Intent.FLAG_GRANT_PREFIX_URI_PERMISSION,
    )
    // The result comes back through OnActivityResult, matched by TREE_REQUEST.
    activity.startActivityForResult(intent, TREE_REQUEST)
  }

  override fun definition() = ModuleDefinition {
    Name("ElraniaFilesModule")
    Events("change")

    Function<Any?>("documentsRoot") { "file:///storage/emulated/0/Documents" }
    Function<Any?>("groupRoot") {
      // Creates the directory on first call and returns it as a file URI.
      val base = java.io.File(appContext.reactContext!!.filesDir, "instance").absolutePath
      if (!java.io.File(base).exists()) java.io.File(base).mkdirs()
      "file://$base"
    }
    AsyncFunction("icloudRoot") { null as String? }

    // Returns files only; subdirectories are filtered out.
    AsyncFunction("list") { path: String -> listFileEntries(path) }
    AsyncFunction("read") { path: String, name: String -> readText(path, name) }
    // The Long timestamp becomes a Double for the JavaScript side.
    AsyncFunction("write") { path: String, name: String, content: String -> writeText(path, name, content).toDouble() }
    AsyncFunction("remove") { path: String, name: String -> remove(path, name) }
    AsyncFunction("child") { path: String, name: String, create: Boolean -> resolveChildUri(path, name, create) }
    AsyncFunction("download") { _: String, _: String -> }
    AsyncFunction("pickFolder") { promise: Promise -> launchFolderPicker(promise) }
    AsyncFunction("pickMedia") { uri: String, promise: Promise -> promise.resolve(uri) }
    AsyncFunction("importFile") { uri: String, path: String, name: String ->
      val size = resolver.openInputStream(Uri.parse(uri))?.use { writeStream(path, name, it) }
      mapOf("name" to name, "size" to size)
    }
    Function("exists") { path: String, name: String -> exists(path, name) }
    AsyncFunction("readBytes") { path: String, name: String ->
      openChildStream(path, name)?.use { Base64.encodeToString(it.readBytes(), Base64.NO_WRAP) }
    }
    AsyncFunction("writeBytes") { path: String, name: String, base64: String ->
      writeStream(path, name, ByteArrayInputStream(Base64.decode(base64, Base64.DEFAULT)))
      Unit
    }
    AsyncFunction("copy") { from: String, name: String, to: String, newName: String ->
      openChildStream(from, name)?.use { writeStream(to, newName, it) }
      Unit
    }
    AsyncFunction("copyOut") { from: String, name: String, to: String -> true }
    // Reports whether the stored grant still allows listing the folder.
    AsyncFunction("restoreFolder") { uri: String -> hasWritePermission(uri) }
    Function("displayName") { uri: String -> displayName(uri) }
    AsyncFunction("exportFolder") { source: String, target: String, promise: Promise ->
      val folder = makeUniqueDirectory(target, displayName(source))
      copyDirectoryTo(source, folder)
      promise.resolve(folder)
    }
    Function("watch") { path: String -> watchF(path) }
    Function<Any?>("unwatch") { unwatch() }

    OnActivityResult { _, result ->
      if (result.requestCode != TREE_REQUEST) return@OnActivityResult
      // Results with no pending promise are ignored.
      val promise = folderPromise ?: return@OnActivityResult
      folderPromise = null
      val uri = result.data?.data
      // A cancelled picker or a missing URI resolves with null.
      if (uri == null || result.resultCode != Activity.RESULT_OK) {
        promise.resolve(null)
        return@OnActivityResult
      }
      // Taking the persisted grant lets hasWritePermission find this URI in
      // persistedUriPermissions later.
      context.contentResolver.takePersistableUriPermission(
        uri,
        Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION,
      )
      // Same tree and root id derivation as parseTreeUri, applied to the picked URI.
      val treeDocId = DocumentsContract.getTreeDocumentId(uri)
      val treeUri = DocumentsContract.buildTreeDocumentUri(uri.authority, treeDocId)
      val rootId =
        if (DocumentsContract.isDocumentUri(context, uri)) DocumentsContract.getDocumentId(uri)
        else treeDocId
      treeRoot = treeUri to rootId
      promise.resolve(uri.toString())
    }

    // Destroy schedules the same deferred teardown as an explicit unwatch.
    OnDestroy { unwatch() }
  }

  private fun watchF(path: String) {
    // Switching to a different path tears down the old observers; calling again with the same path
    // keeps the existing content observer and cancels a pending unwatch teardown.
    if (watchedPath != path) stopWatching()
    mainHandler.removeCallbacks(unwatchTask)
    lastWatchedPath = path
    val wasContentWatch = contentObserver != null
    if (!isContentUri(path)) {
      // A previous plain observer is stopped before the new one replaces it, even for the same
      // path.
      observer?.stopWatching()
      val dir = toFile(path)
      // A path that is not a directory returns without setting watchedPath or sending started.
      if (!dir.isDirectory) return
      observer = object : FileObserver(
        dir.path,
        FileObserver.CREATE or FileObserver.DELETE or FileObserver.MODIFY or
          FileObserver.MOVED_FROM or FileObserver.MOVED_TO or FileObserver.CLOSE_WRITE,
      ) {
          override fun onEvent(event: Int, name: String?) {
            // Every event kind only restarts the debounce; event and name are not read.
            scheduleChangeEvent()
          }
      }.also { it.startWatching() }
    } else {
      try {
        // An existing content observer is kept, so repeated watch calls on the same tree register
        // one observer.
        if (contentObserver == null) {
          val (treeUri, docId) = parseTreeUri(path)
          val documentObserver = DocumentObserver(mainHandler) { scheduleChangeEvent() }
          // Passing true also reports changes to descendants of the watched children URI.
          resolver.registerContentObserver(DocumentsContract.buildChildDocumentsUriUsingTree(treeUri, docId), true, documentObserver)
          contentObserver = documentObserver
        }
      } catch (_: Exception) {
        // If parsing or registration throws, watching does not start and no event is sent.
        return
      }
    }
    watchedPath = path
    // started goes out for every plain watch and for a content watch with no observer before, so
    // re-watching the same tree sends nothing.
    if (observer != null || !wasContentWatch) sendEvent("change", mapOf("event" to "started"))
  }

  private fun unwatch() {
    // Returns early only when a path is recorded yet no observer is active.
    if (watchedPath != null && observer == null && contentObserver == null) return
    // Teardown runs shortly after on the main thread.
    mainHandler.removeCallbacks(unwatchTask)
    // The 50 ms delay lets an immediate watch call cancel the teardown, because watch removes this
    // task.
    mainHandler.postDelayed(unwatchTask, 50)
  }

  companion object {
    /**
     * Request code OnActivityResult uses to pick out folder picker results.
     */
    private const val TREE_REQUEST = 20081
  }
}
