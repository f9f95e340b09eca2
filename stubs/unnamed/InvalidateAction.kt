// Stand-in for the Compose lambda that builds the draw of a looping animation node (invented
// name here; 0 is the only kind the fragments use): each draw paints the node's brushes at its
// current fraction.
package unnamed


class InvalidateAction(private val node: LoopingAnimationNode, @JvmField val kind: Int) : Function1<DrawResultHolder, DrawResult> {
  override fun invoke(holder: DrawResultHolder): DrawResult =
    holder.onDraw { drawScope: DrawScope -> node.drawFrame(drawScope, node.fraction) }
}
