// Stand-in for the value of a Compose slider-like control (invented name here).
package unnamed

class ValueState(@JvmField val value: AnimatableFloat)
