// Stand-ins for Expo UI's animation spec records (expo.modules.ui.convertibles).
package expo.modules.ui.convertibles

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record

enum class EasingType { LINEAR, EASE_IN, EASE_OUT, EASE_IN_OUT }

class SpringSpecParams : Record {
  @Field @JvmField var dampingRatio: Float = 1f
  fun getDampingRatio() = dampingRatio
  @Field @JvmField var stiffness: Float = 1500f
  fun getStiffness() = stiffness
  @Field @JvmField var visibilityThreshold: Float? = null
  fun getVisibilityThreshold() = visibilityThreshold
}

class TweenSpecParams : Record {
  @Field @JvmField var durationMillis: Int = 300
  fun getDurationMillis() = durationMillis
  @Field @JvmField var delayMillis: Int = 0
  fun getDelayMillis() = delayMillis
  @Field @JvmField var easing: EasingType? = null
  fun getEasing() = easing
}
