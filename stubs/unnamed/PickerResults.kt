// Stand-in for Expo FileSystem's document picker results (invented names here): what was asked
// for (a file or a directory), and what came back: cancelled, or the picked paths.
package unnamed

import expo.modules.filesystem.FileSystemPath

class PickerOptions(@JvmField val fileType: FileType) : java.io.Serializable

sealed class PickerResult

object PickerCancelled : PickerResult()

class PickerSuccess(@JvmField val paths: List<FileSystemPath>) : PickerResult()
