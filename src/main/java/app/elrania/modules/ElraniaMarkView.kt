/*
 * Draws a stroke along a fixed smooth curve and can animate it being traced. onSizeChanged calls
 * build, which scales the design points to the view's shorter side, centers them, joins them with
 * cubic segments and stores the path length. commit starts a one-shot ValueAnimator whose fraction
 * lands in progress, and onDraw draws the first length × progress of the path. Because played is
 * never reset, playback happens at most once per view.
 */
package app.elrania.modules

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.view.animation.PathInterpolator
import expo.modules.kotlin.viewevent.ViewEventCallback
import expo.modules.kotlin.views.ExpoView
import unnamed.AppContext
import unnamed.EndListener
import unnamed.ViewEventDelegate

@SuppressLint("ViewConstructor")
class ElraniaMarkView(context: Context, appContext: AppContext) : ExpoView(context, appContext) {
  val onFinish: ViewEventCallback<Map<String, Any>> by ViewEventDelegate(this)
  private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
      style = Paint.Style.STROKE
      strokeCap = Paint.Cap.ROUND
      strokeJoin = Paint.Join.ROUND
  }

  private val full = Path()
  private val part = Path()
  private val measure = PathMeasure()
  var color: Int = -15527403
  var duration: Long = 360L
  var lineWidth: Float = 5.5f
  private var animator: ValueAnimator? = null
  private var length: Float = 0.0f
  private var played: Boolean = false
  var progress: Float = 0.0f
  var wantsPlay: Boolean = false

  init {
    setWillNotDraw(false)
  }

  // Stores the animator's current fraction and redraws the stroke.
  private fun applyProgress(anim: ValueAnimator) {
    val value = anim.getAnimatedValue()
    progress = value as Float
    invalidate()
  }

  private fun build() {
    // Points live in a 1024-unit square scaled to the shorter side. A 512×256 view gives w 256,
    // scale 0.25 and pointX 128, so the first point (857, 356) maps to (342.25, 89). A zero size
    // leaves the previous path and length untouched.
    val w = Math.min(getWidth(), getHeight()).toFloat()
    if (w > 0.0f) {
      val scale = w / 1024.0f
      val pointX = (getWidth() - w) / 2.0f
      val pointY = (getHeight() - w) / 2.0f
      full.reset()
      val points = POINTS
      val mapped = points.map { pt -> Pair((pt[0] * scale) + pointX, (pt[1] * scale) + pointY) }
      full.moveTo(mapped[0].first, mapped[0].second)
      val stop = mapped.size - 1
      var i = 0
      // Each of the 28 segments is a uniform Catmull-Rom span turned into a cubic Bezier: each
      // control point is an endpoint plus or minus one sixth of the neighboring chord. Indices are
      // clamped, so the first and last segments reuse their endpoints as outer neighbors.
      while (i < stop) {
        val cpx1 = mapped[Math.max(0, i - 1)]
        val nx = mapped[i]
        val nn = mapped[i + 1]
        val cpx2 = mapped[Math.min(mapped.size - 1, i + 2)]
        full.cubicTo(
          nx.first + ((nn.first - cpx1.first) / 6.0f),
          nx.second + ((nn.second - cpx1.second) / 6.0f),
          nn.first - ((cpx2.first - nx.first) / 6.0f),
          nn.second - ((cpx2.second - nx.second) / 6.0f),
          nn.first,
          nn.second
        )
        i += 1
      }
      measure.setPath(full, false)
      length = measure.length
    }
  }

  fun commit() {
    invalidate()
    // played is set before the animator starts, so later commits only redraw and never restart
    // playback.
    if (!wantsPlay || played) {
      return
    }
    played = true
    animator?.cancel()
    // A zero or negative duration skips the animation: the full stroke shows at once and onFinish
    // fires immediately with an empty map.
    if (duration <= 0) {
      progress = 1.0f
      invalidate()
      onFinish(emptyMap())
      return
    }
    val anim = ValueAnimator.ofFloat(0.0f, 1.0f).apply {
      setDuration(this@ElraniaMarkView.duration)
      // Strong ease-out curve.
      interpolator = PathInterpolator(0.2f, 0.7f, 0.2f, 1.0f)
      addUpdateListener { animation -> applyProgress(animation) }
      addListener(EndListener(7, this@ElraniaMarkView))
    }
    anim.start()
    animator = anim
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // Cancelling on detach stops update callbacks from invalidating a view that is gone.
    animator?.cancel()
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    // Nothing is drawn until playback is wanted or has happened.
    if (!wantsPlay && !played) {
      return
    }
    val w = Math.min(getWidth(), getHeight()).toFloat()
    paint.color = color
    // Stroke width scales with size: the default 5.5 on a 192-pixel side gives 11 pixels.
    paint.strokeWidth = (lineWidth * w) / 96.0f
    part.reset()
    val p = progress
    if (p >= 1.0f) {
      canvas.drawPath(full, paint)
    } else if (p > 0.0f) {
      // getSegment copies the path from its start up to the traced distance into part; at progress
      // 0 neither branch draws.
      measure.getSegment(0.0f, length * p, part, true)
      canvas.drawPath(part, paint)
    }
  }

  override fun onSizeChanged(w: Int, h: Int, ow: Int, oh: Int) {
    super.onSizeChanged(w, h, ow, oh)
    build()
  }

  companion object {
    private val POINTS = arrayOf(
          floatArrayOf(857.0f, 356.0f),
          floatArrayOf(815.0f, 430.0f),
          floatArrayOf(790.0f, 520.0f),
          floatArrayOf(765.0f, 600.0f),
          floatArrayOf(700.0f, 690.0f),
          floatArrayOf(610.0f, 750.0f),
          floatArrayOf(520.0f, 775.0f),
          floatArrayOf(420.0f, 758.0f),
          floatArrayOf(320.0f, 700.0f),
          floatArrayOf(245.0f, 600.0f),
          floatArrayOf(205.0f, 480.0f),
          floatArrayOf(225.0f, 370.0f),
          floatArrayOf(295.0f, 290.0f),
          floatArrayOf(400.0f, 250.0f),
          floatArrayOf(500.0f, 268.0f),
          floatArrayOf(580.0f, 345.0f),
          floatArrayOf(612.0f, 465.0f),
          floatArrayOf(598.0f, 555.0f),
          floatArrayOf(555.0f, 615.0f),
          floatArrayOf(500.0f, 640.0f),
          floatArrayOf(440.0f, 632.0f),
          floatArrayOf(395.0f, 580.0f),
          floatArrayOf(392.0f, 520.0f),
          floatArrayOf(425.0f, 470.0f),
          floatArrayOf(475.0f, 455.0f),
          floatArrayOf(525.0f, 475.0f),
          floatArrayOf(548.0f, 530.0f),
          floatArrayOf(540.0f, 590.0f),
          floatArrayOf(523.0f, 630.0f)
        )
  }
}
