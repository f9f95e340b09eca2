// Stand-ins for Kotlin reflection's JVM types as descriptors spell them (invented names here):
// primitives (no kind: void), arrays, and classes by internal name.
package unnamed

sealed class JvmType

class PrimitiveJvmType(@JvmField val kind: PrimitiveKind?) : JvmType()

class ArrayJvmType(@JvmField val elementType: JvmType) : JvmType()

class ObjectJvmType(@JvmField val internalName: String) : JvmType()

enum class PrimitiveKind(@JvmField val descriptor: String) {
  BOOLEAN("Z"), CHAR("C"), BYTE("B"), SHORT("S"), INT("I"), FLOAT("F"), LONG("J"), DOUBLE("D"),
}

object StringBuilders {
  @JvmStatic fun appendAndBuild(builder: StringBuilder, text: String, end: Char): String = builder.append(text).append(end).toString()
}
