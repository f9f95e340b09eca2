// Stand-in: a request to run.
package unnamed

open class RequestSpec
