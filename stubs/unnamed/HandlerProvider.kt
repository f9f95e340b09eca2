// Stand-in: gives the handler of a registry.
package unnamed

interface HandlerProvider {
  fun getHandler(): HandlerSource
}
