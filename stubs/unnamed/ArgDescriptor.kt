// Stand-in for Kotlin reflection's description of a type argument: it leads to the class or type
// parameter the argument names.
package unnamed

interface ArgDescriptor {
  fun classifier(): Any?
}
