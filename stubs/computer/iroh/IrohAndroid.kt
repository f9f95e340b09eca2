// Stand-in for iroh's Android glue, which hands the app's context to the iroh native library. The
// stand-in library (UniffiLib.kt) runs in-process and needs no context, so this does nothing.
package computer.iroh

import android.content.Context

object IrohAndroid {
    @Suppress("UNUSED_PARAMETER")
    fun installAndroidContext(context: Context) {
    }
}
