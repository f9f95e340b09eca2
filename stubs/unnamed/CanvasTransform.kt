// Stand-in for Compose's canvas draw transform (invented name here); see ListenerHolder.
package unnamed

class CanvasTransform(owner: DrawContext) : ListenerHolder(owner)
