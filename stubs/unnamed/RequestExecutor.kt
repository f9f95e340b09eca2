// Stand-in: runs a request with a configuration and returns its result.
package unnamed

fun interface RequestExecutor {
  fun execute(request: RequestSpec, config: RequestConfig): Any?
}
