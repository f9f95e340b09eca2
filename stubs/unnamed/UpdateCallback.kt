// Stand-in: a callback that is handed what was updated.
package unnamed

abstract class UpdateCallback : Function1<Any?, Any?>
