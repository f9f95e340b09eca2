// Stand-in for where a selection change comes from (invented name here).
package unnamed

enum class SelectionSource {
  Touch,
  Keyboard,
  Mouse,
}
