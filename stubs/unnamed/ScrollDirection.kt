// Stand-in for Compose's orientation of a scrollable or draggable layout.
package unnamed

enum class ScrollDirection { Vertical, Horizontal }
