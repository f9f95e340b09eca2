// Stand-in: a feature that is on or off.
package unnamed

interface FeatureFlag {
  fun isEnabled(): Boolean
}
