// Stand-in for Expo FileSystem's path objects (expo-file-system): a file or a directory at a URI.
// The second constructor argument is the one the compiled picker code passes; it is not kept.
package expo.modules.filesystem

import android.net.Uri

abstract class FileSystemPath(@JvmField val uri: Uri)

class FileSystemFile(uri: Uri) : FileSystemPath(uri) {
  constructor(uri: Uri, @Suppress("UNUSED_PARAMETER") unused: Int) : this(uri)
}

class FileSystemDirectory(uri: Uri) : FileSystemPath(uri) {
  constructor(uri: Uri, @Suppress("UNUSED_PARAMETER") unused: Int) : this(uri)
}
