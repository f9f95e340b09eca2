// Stand-in for one of Compose's intrinsic-size enums (invented name here): min or max intrinsic.
package unnamed

enum class NodeMinMax {
  Min,
  Max,
}
