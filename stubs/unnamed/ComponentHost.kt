// Stand-in: the component a request runs in; executor runs its requests.
package unnamed

class ComponentHost(@JvmField val executor: Any?)
