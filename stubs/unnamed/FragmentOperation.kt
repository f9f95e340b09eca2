// Stand-in: a fragment moving to a target state (2: being removed).
package unnamed

class FragmentOperation(@JvmField val fragment: HostFragment, @JvmField val targetState: Int)
