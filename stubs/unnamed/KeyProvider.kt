// Stand-in for Compose's lazy layout interval (invented name here): the key and the content type
// of an item by index; without a key function the index is the key.
package unnamed


interface KeyProvider {
  fun getKey(): Function1<*, *>?

  fun getType(): Function1<*, *>
}
