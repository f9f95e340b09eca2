// Stand-in for Kotlin's Ref.FloatRef (invented name here): a float that lambdas share.
package unnamed

class FloatHolder {
  @JvmField var value = 0f
}
