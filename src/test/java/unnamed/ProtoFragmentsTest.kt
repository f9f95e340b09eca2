/*
 * Checks a protobuf-style message runtime: a list builder reading wire bytes, merging and building
 * messages that stay fixed afterwards, required-field checks, extension field encoding, and a
 * builder function filling an entry holder that survives serialisation. Other tests cover helpers
 * that box value classes, describe a clone function and compute a lazy value once. Byte arrays are
 * written out by hand, so each test shows the exact wire bytes.
 */
package unnamed

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@JvmInline value class Meters(val value: Int)

/**
 * Lap wraps Meters, which wraps an Int, so a Lap is a single int on the JVM; the caller test below
 * depends on that nesting.
 */
@JvmInline value class Lap(val length: Meters)

@RunWith(RobolectricTestRunner::class)
class ProtoFragmentsTest {
  /**
   * Each Int keeps only its low byte, so values such as 0x96 and 0xFF fit although they exceed
   * Byte.MAX_VALUE.
   */
  private fun bytes(vararg values: Int) = ByteArray(values.size) { values[it].toByte() }

  private fun intListBuilder() = FieldListBuilder(2).apply { items = emptyList<Any>() }

  @Test fun builderReadsWireFormatAndBuiltMessagesStayUnchanged() {
    // 150 as a varint, then the packed run 1, 2, then field 2 that the message does not declare.
    val builder = intListBuilder()
    // 0x08 is field 1 as a varint, and 0x96 0x01 is 0x16 + 1×128 = 150. 0x0A 0x02 is field 1
    // length-delimited over two bytes, read as the packed values 1 and 2. 0x10 0x05 is field 2
    // with the value 5.
    builder.mergeFromInput(InputReader(bytes(0x08, 0x96, 0x01, 0x0A, 0x02, 0x01, 0x02, 0x10, 0x05)), ItemRegistry())
    val first = builder.build() as IntListMessage
    assertEquals(listOf(150, 1, 2), first.entries)
    // Writing emits each entry under its own 0x08 tag, unpacked, and keeps the unknown field 2 at
    // the end.
    assertArrayEquals(bytes(0x08, 0x96, 0x01, 0x08, 0x01, 0x08, 0x02, 0x10, 0x05), first.toByteArray())

    builder.mergeIntList(first)
    val second = builder.build() as IntListMessage
    assertEquals(listOf(150, 1, 2), first.entries)
    // Merging first back in appends its entries to the builder's, while first keeps its three.
    assertEquals(listOf(150, 1, 2, 150, 1, 2), second.entries)
  }

  @Test fun truncatedInputKeepsWhatWasRead() {
    val builder = intListBuilder()
    assertThrows(InvalidMessageException::class.java) {
      builder.mergeFromInput(InputReader(bytes(0x08, 0x07, 0x08)), ItemRegistry())
    }
    // 0x08 0x07 yielded 7 before the last tag found no value, and that entry stays in the builder.
    assertEquals(listOf(7), builder.buildIntList().entries)
  }

  @Test fun buildRejectsMissingRequiredField() {
    // One style holding only its font name "a", not its required flags.
    val builder = FieldListBuilder(0).apply { items = emptyList<Any>() }
    builder.mergeFromInput(InputReader(bytes(0x0A, 0x03, 0x12, 0x01, 'a'.code)), ItemRegistry())
    // The style lacks its required flags, so build throws.
    assertThrows(MissingFieldsException::class.java) { builder.build() }
  }

  @Test fun extensionFieldsUseZigzagSignExtensionAndGroupFraming() {
    val out = CodedWriter()
    // Zigzag maps -2 to 3 (2×2−1).
    ExtensionMessage.writeField(out, WireType.SINT32, 1, -2)
    // A negative INT32 is sign-extended to ten varint bytes: nine 0xFF, then 0x01.
    ExtensionMessage.writeField(out, WireType.INT32, 1, -1)
    // The empty group of field 2 is framed by the tags 0x13 (2<<3|3) and 0x14 (2<<3|4).
    ExtensionMessage.writeField(out, WireType.GROUP, 2, TextStyle.newBuilder(TextStyle.defaultInstance).buildPartial())
    assertArrayEquals(bytes(0x08, 0x03, 0x08, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0x01, 0x13, 0x14), out.toByteArray())
    val error = assertThrows(UnpairedSurrogateException::class.java) { out.writeString("a\uD800") }
    assertEquals("Unpaired surrogate at index 1 of 2", error.message)
  }

  @Test fun builderFunctionFillsEntryThatSurvivesTheWire() {
    val holderBuilder = TypeEntryHolder.newBuilder()
    // The last argument picks the entry: 0 fills primaryEntry here and 1 fills secondaryEntry
    // below, each with the provider's class name and the given type ids.
    ProtoBuilderFunction(NamedContentProvider("notes"), intArrayOf(3, 300), 0).invoke(holderBuilder)
    val holder = holderBuilder.build() as TypeEntryHolder
    assertEquals("unnamed.NamedContentProvider", holder.primaryEntry!!.className)
    assertEquals(listOf(3, 300), holder.primaryEntry!!.typeIds)

    ProtoBuilderFunction(NamedContentProvider("notes"), intArrayOf(4), 1).invoke(holderBuilder)
    val parsed = TypeEntryHolder.parser.parsePartialFrom(InputReader((holderBuilder.build() as TypeEntryHolder).toByteArray()), ItemRegistry()) as TypeEntryHolder
    // build leaves the builder holding a new instance, so the second invoke gives holder no
    // secondary entry.
    assertNotSame(holder, holderBuilder.instance)
    assertEquals(null, holder.secondaryEntry)
    assertEquals(listOf(4), parsed.secondaryEntry!!.typeIds)
    assertEquals(holder.primaryEntry, parsed.primaryEntry)
  }

  @Test fun valueClassCallerUnboxesArgumentsAndBoxesResult() {
    val meters = classType(Meters::class.java)
    val caller = ValueClassBoxer(null, ClassContainer(Lap::class.java), "(I)V", listOf(object : ValueParam {
      override fun getType() = meters
    }))
    assertEquals(listOf(Integer.TYPE), caller.parameterTypes)
    // Meters(5) is unboxed to 5, and the result is boxed into Lap(Meters(5)).
    assertEquals(Lap(Meters(5)), caller.call(arrayOf(Meters(5))))
  }

  @Test fun cloneIsProtectedAndLazyValueRunsItsInitializerOnce() {
    val owner = object : ClassOwner {
      override fun getReceiverParameter() = object : ReceiverParameter {}
      override fun getModule() = object : AnnotationOwner {
        // Throws, so the test fails if createFunctions asks for an array type.
        override fun getArrayType(elementClassName: String) = throw UnsupportedOperationException()
        override fun getScope() = object : MemberScope {}
      }
    }
    val clone = CloneFunctionDescriptor(object : ClassContext {}, owner).createFunctions().single() as SimpleFunctionDescriptorImpl
    assertEquals(Visibilities.PROTECTED, clone.visibility)

    var runs = 0
    val lazy = SafeLazyValue().apply { initializer = ActionCallback { ++runs } }
    assertEquals(1, lazy.value)
    // The initializer returns ++runs, so a second 1 shows it ran only once.
    assertEquals(1, lazy.value)
  }

  private fun classType(type: Class<*>) = object : SimpleTypeRef {
    override fun typeConstructor() = object : TypeConstructorRef {
      override fun declaration() = ClassRef(type)
    }
  }
}
