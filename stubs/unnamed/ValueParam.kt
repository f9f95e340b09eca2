// Stand-in for Kotlin reflection's value parameter of a function.
package unnamed

interface ValueParam {
  fun getType(): KotlinType
}
