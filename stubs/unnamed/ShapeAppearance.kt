// Stand-in: the look of a shape: its corner radius in dp.
package unnamed

class ShapeAppearance(@JvmField val cornerRadius: Float)
