/*
 * Robolectric tests for three separate behaviours. The first checks that each listed descriptor's
 * properties read and write the record field that carries the property's own name. The second
 * checks that the text-style helper turns on subpixel text without linear text. The third checks
 * that data URIs are decoded whether their payload is base64 or percent-encoded.
 */
package unnamed

import android.graphics.Color
import android.net.Uri
import android.text.TextPaint
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class ExpoFragmentsTest {
  /** Each descriptor's index must reach the record field of the property's own name. */
  @Test fun everyDescribedPropertyReadsAndWritesItsOwnField() {
    // Each entry must expose a `type` with a public no-argument constructor and an indexed
    // `properties` list whose names match public fields of that type.
    val descriptors = listOf(
      AlertDialogPropsAccessor.descriptor, BuiltinShapeRecordDefinition.definition, CircularProgressPropertyAccessor.descriptor,
      CustomNotificationOptionsDescriptor.descriptor, DateTimePickerColorPropertyAccessor.descriptor, DrawStopIndicatorConfigProperties.descriptor,
      FileSystemUploadOptionsDescriptor.DESCRIPTOR, FillMaxHeightDescriptor.DESCRIPTOR, InfoOptionsLegacyAccessor.definition,
      ListItemPropsDescriptor.INSTANCE_DESCRIPTOR, NavigationBarPropsAccessor.descriptor, SliderColorsAccessor.descriptor,
      SpringSpecParamsDescriptor.descriptor, TweenSpecParamsAccessor.descriptor,
    )
    for (descriptor in descriptors) {
      // One fresh record per descriptor, built reflectively; a type without a no-argument
      // constructor fails the test here.
      val record = descriptor.type.getDeclaredConstructor().newInstance()
      descriptor.properties.forEachIndexed { i, property ->
        val field = descriptor.type.getField(property.name)
        val type = field.type
        // The value is picked from the field's declared type so that the write is accepted, and
        // most branches fold in the index so neighbouring properties get different values. For
        // example, index 3 gives "value 3" for a String, 103 for an Int and 3.5f for a Float. A
        // descriptor whose index points at the wrong field therefore fails one of the asserts
        // below.
        val value: Any = when {
          type == Color::class.java -> Color.valueOf(i / 64f, 0.5f, 0.75f)
          type.isEnum -> type.enumConstants.last()
          type == List::class.java -> listOf(mapOf("index" to i))
          type == Map::class.java -> mapOf("key" to "value $i")
          type == String::class.java -> "value $i"
          type == java.lang.Long::class.java -> i + 100L
          type == Int::class.javaPrimitiveType -> i + 100
          type == Boolean::class.javaObjectType || type == Boolean::class.javaPrimitiveType -> true
          type == Float::class.javaObjectType || type == Float::class.javaPrimitiveType -> i + 0.5f
          else -> type.getDeclaredConstructor().newInstance()
        }
        // The write goes through the descriptor, and the value is then read back both straight
        // from the field and through the descriptor; the message names the property as
        // Type.property.
        property.set(record, value)
        assertEquals("${descriptor.type.simpleName}.${property.name}", value, field.get(record))
        assertEquals("${descriptor.type.simpleName}.${property.name}", value, property.get(record))
      }
    }
  }

  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  @Test fun textStyleTurnsOnSubpixelTextOnly() {
    val paint = TextPaint()
    // Weight 700 with the other style arguments zero or null, using the application's assets.
    MultiRoleObject.applyTextStyle(paint, 700, 0, null, null, null, RuntimeEnvironment.getApplication().assets, 0)
    assertTrue(paint.isSubpixelText)
    assertFalse(paint.isLinearText)
  }

  @Test fun dataUrisAreDecodedAsBase64OrUrlEncoded() {
    // The first argument runs each task at once on the calling thread, so produceResult has its
    // bytes ready when it returns.
    val producer = DataOrFileFetchProducer({ it.run() }, BufferPool(), 0)
    fun bytes(uri: String) = producer.produceResult(ImageSource(Uri.parse(uri))).bytes
    assertArrayEquals("hi!".toByteArray(), bytes("data:text/plain;base64,aGkh"))
    // The charset parameter is followed by a percent-encoded payload, with no base64 marker; %20
    // must become a space.
    assertArrayEquals("a b".toByteArray(), bytes("data:text/plain;charset=utf-8,a%20b"))
  }
}
