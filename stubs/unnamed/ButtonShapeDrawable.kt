// Stand-in: the shape drawable of a Material button: a rounded rectangle filled with
// its tint, the overlay colour of the current state at the ripple alpha on top, and the stroke of
// shapeState around it.
package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

class ButtonShapeDrawable(private var appearance: ShapeAppearance) : Drawable(), ShapeAwareDrawable {
  @JvmField val shapeState = ShapeState()
  @JvmField var changeListener: ChangeListener? = null
  private var shapeModel: ShapeModel? = null
  private var overlayModel: OverlayModel? = null
  private var density = 1f
  private var tint: ColorStateList? = null
  private var rippleAlpha = 0
  private var drawAlpha = 255
  private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
  private val rect = RectF()

  /** The context gives the display density that turns the corner radius into pixels. */
  fun setContext(context: Context) {
    density = context.resources.displayMetrics.density
  }

  fun setShapeModel(model: ShapeModel) {
    shapeModel = model
    shapeChanged()
  }

  override fun setShapeAppearanceModel(appearance: ShapeAppearance) {
    this.appearance = appearance
    shapeChanged()
  }

  fun setOverlayModel(model: OverlayModel) {
    overlayModel = model
    invalidateSelf()
  }

  fun setRippleAlpha(alpha: Int) {
    rippleAlpha = alpha
    invalidateSelf()
  }

  private fun shapeChanged() {
    invalidateSelf()
    changeListener?.onShapeChanged(this)
  }

  override fun setTintList(tint: ColorStateList?) {
    this.tint = tint
    invalidateSelf()
  }

  override fun isStateful(): Boolean = true

  /**
   * In this stub, every state change redraws and returns true, and isStateful is always true;
   * MaterialShapeDrawable reports stateful only when one of its colour lists is, and its
   * onStateChange redraws and returns true only when a colour or tint filter changed.
   */
  public override fun onStateChange(state: IntArray): Boolean {
    invalidateSelf()
    return true
  }

  override fun draw(canvas: Canvas) {
    val state = state
    val radius = (shapeModel?.appearanceFor(state) ?: appearance).cornerRadius * density
    val stroke = shapeState.strokeWidth
    rect.set(bounds)
    rect.inset(stroke / 2f, stroke / 2f)
    paint.style = Paint.Style.FILL
    paint.color = withAlpha(tint?.getColorForState(state, tint!!.defaultColor) ?: Color.TRANSPARENT, drawAlpha)
    canvas.drawRoundRect(rect, radius, radius, paint)
    overlayModel?.let {
      paint.color = withAlpha(it.colorFor(state), rippleAlpha * drawAlpha / 255)
      canvas.drawRoundRect(rect, radius, radius, paint)
    }
    val strokeColor = shapeState.strokeColor
    if (stroke > 0f && strokeColor != null) {
      paint.style = Paint.Style.STROKE
      paint.strokeWidth = stroke
      paint.color = withAlpha(strokeColor.getColorForState(state, strokeColor.defaultColor), drawAlpha)
      canvas.drawRoundRect(rect, radius, radius, paint)
    }
  }

  private fun withAlpha(color: Int, alpha: Int): Int =
      (color and 0xFFFFFF) or ((Color.alpha(color) * alpha / 255) shl 24)

  override fun setAlpha(alpha: Int) {
    drawAlpha = alpha
    invalidateSelf()
  }

  override fun setColorFilter(colorFilter: ColorFilter?) {
    paint.colorFilter = colorFilter
    invalidateSelf()
  }

  @Deprecated("Deprecated in Java")
  override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
