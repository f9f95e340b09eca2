// Stand-in for Compose's Composer (invented name here); ComposerImpl is the implementation.
package unnamed

abstract class Composer {
  abstract fun startReplaceGroup(key: Int)

  abstract fun end(isNode: Boolean)

  abstract fun startRestartGroup(key: Int): Composer

  /** Records a restartable group's arguments. */
  abstract fun record(vararg values: Any?)

  /**
   * Ends the restartable group, keeping the lambda that composes it again (a function of the
   * composer and the changed flags).
   */
  abstract fun endRestartGroup(restart: Any)

  abstract fun consume(key: LocalKey): Any?
}
