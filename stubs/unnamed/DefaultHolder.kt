// Stand-in: holds the defaults; reading INSTANCE loads them.
package unnamed

object DefaultHolder
