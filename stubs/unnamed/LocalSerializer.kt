// Stand-in: the serializer of a plain local data store.
package unnamed

object LocalSerializer
