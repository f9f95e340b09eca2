// Stand-in for expo-blur's blur methods: none, or the Dimezis BlurView (on any API, or only from
// API 31 where the system blur is used).
package expo.modules.blur.enums

enum class BlurMethod { NONE, DIMEZIS_BLUR_VIEW, DIMEZIS_BLUR_VIEW_SDK_31_PLUS }
