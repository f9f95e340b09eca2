// Stand-in: says whether something is enabled.
package unnamed

interface FlagProvider {
  fun isEnabled(): Boolean
}
