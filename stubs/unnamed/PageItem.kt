// Stand-in for Compose's lazy layout MeasureResult (invented name here): size, alignment lines,
// the key and type functions of its items, and how it places them.
package unnamed


interface PageItem {
  fun getX(): Int

  fun getY(): Int

  fun getAlignmentLines(): Map<*, *>

  fun getKeyOf(): Function1<*, *>

  fun getTypeOf(): Function1<*, *>

  fun getPlaceFunction(): Function2<*, *, *>

  fun place()
}
