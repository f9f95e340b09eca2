// Stand-in for Compose helpers (invented name here): the layout node a modifier node is attached
// to, and a restartable composable that records its arguments in the composer.
package unnamed

object ColorUtils {
  /** The node's owner; an unattached node has none and throws. */
  @JvmStatic fun ownerOf(node: ModifierNode): NodeOwner =
    node.owner ?: throw IllegalStateException("Modifier node is not attached")

  /** The owner that measures the node for the given kind of node (4: layout-aware). */
  @JvmStatic fun nodeOf(node: ModifierNode, kind: Int): NodeOwner = ownerOf(node)

  @JvmStatic fun render(host: ModuleKey?, session: SessionData?, config: ConfigData?, key: String?, callback: Cache?, composer: Composer, changed: Int) {
    composer.startRestartGroup(0x52454e44)
    composer.record(host, session, config, key, callback)
    composer.endRestartGroup(FrameInvokeAction(host, session, config, key, callback, changed))
  }

  /**
   * The colour a hex string names: "#RRGGBB", or "#RRGGBBAA" with the alpha byte last; anything
   * else gives fallback.
   */
  @JvmStatic fun parse(fallback: Int, hex: String?): Int {
    val digits = hex?.removePrefix("#") ?: return fallback
    if (digits.length != 6 && digits.length != 8 || digits.any { Character.digit(it, 16) < 0 }) return fallback
    val rgb = digits.substring(0, 6).toInt(16)
    val alpha = if (digits.length == 8) digits.substring(6).toInt(16) else 255
    return alpha shl 24 or rgb
  }

  /** The colour with its alpha scaled by fraction, clamped to 0..1. */
  @JvmStatic fun withAlpha(fraction: Float, color: Int): Int {
    val alpha = Math.round((color ushr 24) * fraction.coerceIn(0f, 1f))
    return alpha shl 24 or (color and 0xffffff)
  }

  /** The 8-bit channel at shift, blended from from toward to by t. */
  @JvmStatic fun mixChannel(from: Int, to: Int, t: Float, shift: Int): Int {
    val a = from ushr shift and 255
    val b = to ushr shift and 255
    return Math.round(a + (b - a) * t).coerceIn(0, 255)
  }
}
