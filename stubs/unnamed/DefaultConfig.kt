// Stand-in: the default settings.
package unnamed

object DefaultConfig
