// Stand-in for React Native's typeface helpers (invented name here): the typeface that a text
// style's weight, style and font family ask for.
package unnamed

import android.content.res.AssetManager
import android.graphics.Typeface

object TypefaceUtils {
  /** base with weight and style (-1: as base has them), in the family's font from assets/fonts when a family is named. */
  @JvmStatic fun createTypeface(base: Typeface?, weight: Int, style: Int, family: String?, assets: AssetManager): Typeface {
    val italic = if (style == -1) base?.isItalic == true else style == Typeface.ITALIC
    val bold = if (weight == -1) base?.weight ?: 400 else weight
    // Unlike React Native, this never tries _bold or _italic font files.
    val font = family?.let { name ->
      listOf(".ttf", ".otf").firstNotNullOfOrNull { runCatching { Typeface.createFromAsset(assets, "fonts/$name$it") }.getOrNull() }
        ?: Typeface.create(name, Typeface.NORMAL)
    }
    return Typeface.create(font ?: base ?: Typeface.DEFAULT, bold, italic)
  }

  /** The typeface in a Typeface style (NORMAL, BOLD, ITALIC or BOLD_ITALIC). */
  @JvmStatic fun adjustTypeface(typeface: Typeface, style: Int): Typeface = Typeface.create(typeface, style)
}
