// Stand-in: the serializer of a preferences data store.
package unnamed

object DefaultStorage
