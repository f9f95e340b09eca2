// Stand-in: a drawable whose shape follows a shape appearance.
package unnamed

interface ShapeAwareDrawable {
  fun setShapeAppearanceModel(appearance: ShapeAppearance)
}
