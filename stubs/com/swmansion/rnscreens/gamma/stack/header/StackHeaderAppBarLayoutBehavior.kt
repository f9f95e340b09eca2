// Stand-in for react-native-screens' scroll behavior of the stack header's app bar: Material's
// AppBarLayout behavior.
package com.swmansion.rnscreens.gamma.stack.header

import com.google.android.material.appbar.AppBarLayout

class StackHeaderAppBarLayoutBehavior : AppBarLayout.Behavior()
