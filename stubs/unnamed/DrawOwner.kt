// Stand-in for a Compose shadow composable's owner (invented name here): draw is restartable and
// records its arguments in the composer.
package unnamed

class DrawOwner {
  fun draw(layer: Layer?, clip: Boolean, shape: ModuleKey?, ambient: Long, spot: Long, elevation: Float, composer: Composer, changed: Int) {
    composer.startRestartGroup(0x44524157)
    composer.record(layer, clip, shape, ambient, spot, elevation)
    composer.endRestartGroup(DrawCallAction(this, layer, clip, shape, ambient, spot, elevation, changed))
  }
}
