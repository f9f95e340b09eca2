// Stand-in for the switch map of protobuf-lite's method numbers: the case a number has in a
// message's dispatch switch, or -1 for a number outside it.
package unnamed

object EnumOrdinals {
  @JvmStatic fun ordinalOf(method: Int): Int =
    if (method in GeneratedMessageBase.GET_MEMOIZED_IS_INITIALIZED..GeneratedMessageBase.GET_PARSER) method else -1
}
