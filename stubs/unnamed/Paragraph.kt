// Stand-in for one paragraph of Compose text (invented name here): its text, the paint it is laid
// out with, and its placeholders as ranges of its own offsets (packed as in TextRange).
package unnamed

import android.text.TextPaint

class Paragraph(@JvmField val text: CharSequence, @JvmField val paint: TextPaint, @JvmField val placeholders: LongArray)
