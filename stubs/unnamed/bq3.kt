// Stand-in: the events of a lifecycle.
package unnamed

enum class bq3 { ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY }
