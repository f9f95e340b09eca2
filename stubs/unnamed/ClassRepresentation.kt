// Stand-in for Kotlin reflection's representation of a value class: which properties hold its
// underlying value.
package unnamed

abstract class ClassRepresentation {
  abstract fun containsPropertyWithName(name: PropertyName): Boolean
}
