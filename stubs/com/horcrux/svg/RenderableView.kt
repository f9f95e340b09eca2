// Stand-in for react-native-svg's renderable element: a view that draws the path its subclass gives.
package com.horcrux.svg

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.view.View
import com.facebook.react.bridge.ReactContext

abstract class RenderableView(context: ReactContext) : View(context) {
  @JvmField val paint = Paint(Paint.ANTI_ALIAS_FLAG)

  abstract fun getPath(canvas: Canvas, paint: Paint): Path?

  override fun onDraw(canvas: Canvas) {
    getPath(canvas, paint)?.let { canvas.drawPath(it, paint) }
  }
}
