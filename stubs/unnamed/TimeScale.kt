// Stand-in for the scale an offset calculation runs at (invented name here).
package unnamed

class TimeScale(@JvmField val factor: Float)
