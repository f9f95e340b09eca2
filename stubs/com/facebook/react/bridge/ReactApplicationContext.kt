// Stand-in for React Native's application context: the host context that modules see.
package com.facebook.react.bridge

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

open class ReactApplicationContext(base: Context) : ContextWrapper(base) {
  var currentActivity: Activity? = null
}
