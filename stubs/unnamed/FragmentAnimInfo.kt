// Stand-in: the animations set on a fragment: transition style, enter and exit
// resources, and their pop (alt) variants.
package unnamed

class FragmentAnimInfo {
  @JvmField var transitStyle = 0
  @JvmField var enterAnimRes = 0
  @JvmField var exitAnimRes = 0
  @JvmField var altEnterAnimRes = 0
  @JvmField var altExitAnimRes = 0
}
