// Stand-in for Compose's ColorFilter (invented name here) over an Android colour filter.
package unnamed

class ColorFilterSpec(@JvmField val filter: android.graphics.ColorFilter)
