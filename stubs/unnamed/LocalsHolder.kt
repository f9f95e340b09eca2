// Stand-in for Compose's composition locals of text measuring (invented name here): the layout
// direction (default left to right) and the density (default 1 pixel per dp, font scale 1).
package unnamed

object LocalsHolder {
  /**
   * Compose throws when no layout direction or density is provided; this stub gives defaults.
   */
  @JvmField val localLayoutDirection = LocalKey(object : ActionCallback {
    override fun invoke(): Any? = Direction.Ltr
  })
  @JvmField val localDensity = LocalKey(object : ActionCallback {
    override fun invoke(): Any? = UnitScale(0)
  })
}
