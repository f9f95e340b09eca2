// Stand-in for a library's group of small functions chosen by kind; kind 13 resolves a class for
// the lookup cache: null for the cache's default keys and for classes whose data cannot be found.
package unnamed

class ResolverFunction(private val kind: Int, private val target: Any) : Function1<Any?, Any?> {
  override fun invoke(argument: Any?): Any? {
    when (kind) {
      13 -> {
        val request = argument as LookupRequest
        if (request.key in LookupCache.defaultKeys) return null
        val data = request.data ?: (target as LookupCache).owner.findData(request.key) ?: return null
        return LookupResult(request.key, data)
      }
      else -> throw IllegalArgumentException("Unknown kind $kind")
    }
  }
}
