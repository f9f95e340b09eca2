// Stand-in for Kotlin's Ref.IntRef (invented name here): an int that lambdas share.
package unnamed

class IntHolder @JvmOverloads constructor(@JvmField var value: Int = 0)
