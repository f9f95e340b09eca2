// Stand-in for Compose's LayoutDirection (invented name here); the ordinal is the Android layout
// direction (0 left to right, 1 right to left).
package unnamed

enum class Direction {
  Ltr,
  Rtl,
}
