// Stand-in for kotlinx.coroutines' buffer overflow strategy (the names are the real ones).
package unnamed

enum class OverflowStrategy { SUSPEND, DROP_OLDEST, DROP_LATEST }
