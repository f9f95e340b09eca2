// Stand-in for Compose's draw modifier node with its cache parameters (invented name here): it
// draws, knows the size, density and layout direction it draws for, and is told (onCleared) when
// state read by its last draw changed.
package unnamed

interface DrawingNode {
  fun draw(drawScope: DrawScope)

  fun getDensity(): Density

  fun getIntrinsicSize(): Long

  fun getLayoutDirection(): Direction

  fun onCleared()
}
