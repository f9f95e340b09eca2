// Stand-in for React Native's application context: the host context that modules see.
package com.facebook.react.bridge

import android.app.Activity
import android.content.Context

open class ReactApplicationContext(base: Context) : ReactContext(base) {
  var currentActivity: Activity? = null
}
