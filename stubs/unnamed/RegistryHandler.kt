// Stand-in: the handler of a registry, working in the given scope; kind says which.
package unnamed

class RegistryHandler(@JvmField val scope: Any?, @JvmField val registry: HandlerProvider, @JvmField val kind: Int) : HandlerSource
