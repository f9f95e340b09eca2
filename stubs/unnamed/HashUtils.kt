// Stand-in for the hash-combining step that compiled data classes call (invented name here):
// adds the value's hash to the running result and multiplies by the factor.
package unnamed

object HashUtils {
  @JvmStatic fun combine(value: Int, result: Int, factor: Int): Int = (result + value.hashCode()) * factor
}
