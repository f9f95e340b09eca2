/*
 * Installs a splash helper chosen by API level and registers a React marker listener. It attaches
 * a pre-draw listener to the content view, then runs the base onCreate with no saved state. On API
 * 30 and below, back presses first try to send the task to the background.
 */
package app.elrania

import android.os.Build
import android.os.Bundle
import android.view.View
import com.facebook.react.bridge.ReactMarker
import unnamed.AppFlags
import unnamed.BaseActivity
import unnamed.IntTask
import unnamed.PreDrawListener
import unnamed.SplashHost
import unnamed.SplashScreenHelper

class MainActivity : BaseActivity() {
  override fun handleBackPressed() {
    // On API 30 and below, send the task to the background instead of the default handling.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
      // moveTaskToBack(false) only moves the task when this activity is its root and returns false
      // otherwise, so the default handling still runs.
      if (!moveTaskToBack(false)) {
        super.handleBackPressed()
      }
    } else {
      super.handleBackPressed()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    val splash: SplashScreenHelper =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) SplashHost(this)
        else SplashScreenHelper(this)
    splash.install()
    ReactMarker.addListener(AppFlags.splashDismissListener)
    val content = findViewById<View>(android.R.id.content)!!
    val observer = content.viewTreeObserver
    observer.addOnPreDrawListener(PreDrawListener(3, content))
    splash.setKeepCondition(IntTask(15))
    super.onCreate(null)
  }
}
