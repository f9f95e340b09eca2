// Stand-in: a compiled string template of a message and an index (invented name here).
package unnamed

object MessageText {
  @JvmStatic fun withIndex(index: Int, prefix: String): String = prefix + index
}
