// Stand-in for OkHttp's response and its builder (invented names here): a status code and a body,
// if any; the builder copies a response to change it.
package unnamed

class HttpResponse(@JvmField val code: Int, @JvmField val body: Any?) {
  fun newBuilder(): HttpResponseBuilder = HttpResponseBuilder(code, body)
}

class HttpResponseBuilder(@JvmField var code: Int, @JvmField var body: Any?) {
  /**
   * Never throws, unlike OkHttp, whose build requires a request, protocol, message and a code of
   * at least 0.
   */
  fun build(): HttpResponse = HttpResponse(code, body)
}
