// Stand-ins for the option records of expo-file-system's legacy API
// (expo.modules.filesystem.legacy).
package expo.modules.filesystem.legacy

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record

/**
 * Unlike expo-file-system's Enumerable enums, these constants carry no JavaScript value of their
 * own.
 */
enum class HttpMethod { POST, PUT, PATCH }

enum class SessionType { BACKGROUND, FOREGROUND }

enum class FileSystemUploadType { BINARY_CONTENT, MULTIPART }

class FileSystemUploadOptions : Record {
  @Field @JvmField var headers: Map<String, String>? = null
  fun getHeaders() = headers
  @Field @JvmField var httpMethod: HttpMethod = HttpMethod.POST
  fun getHttpMethod() = httpMethod
  @Field @JvmField var sessionType: SessionType = SessionType.BACKGROUND
  fun getSessionType() = sessionType
  @Field @JvmField var uploadType: FileSystemUploadType = FileSystemUploadType.BINARY_CONTENT
  fun getUploadType() = uploadType
  @Field @JvmField var fieldName: String? = null
  fun getFieldName() = fieldName
  @Field @JvmField var mimeType: String? = null
  fun getMimeType() = mimeType
  @Field @JvmField var parameters: Map<String, String>? = null
  fun getParameters() = parameters
}

class InfoOptionsLegacy : Record {
  @Field @JvmField var md5: Boolean? = null
  fun getMd5() = md5
}
