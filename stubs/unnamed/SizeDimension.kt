// Stand-in for one of Compose's intrinsic-size enums (invented name here): which side is asked.
package unnamed

enum class SizeDimension {
  Width,
  Height,
}
