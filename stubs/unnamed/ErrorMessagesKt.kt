// Stand-in: Kotlin's string-template helpers as compiled code calls them (invented name here).
package unnamed

object ErrorMessagesKt {
  @JvmStatic fun concat(first: String?, second: String?): String = first + second

  /** Appends the value and the tail and returns the whole text. */
  @JvmStatic fun appendTail(builder: StringBuilder, value: Boolean, tail: String): String = builder.append(value).append(tail).toString()

  /** Undoes a canvas save and gives the draw context back the size it drew for before it. */
  @JvmStatic fun restore(context: DrawContext, size: Long) {
    context.canvas.restore()
    context.size = size
  }

  @JvmStatic fun restoreDrawState(context: DrawContext, size: Long) {
    restore(context, size)
  }

  @JvmStatic fun create(message: String): IllegalStateException = IllegalStateException(message)
}
