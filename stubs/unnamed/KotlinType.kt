// Stand-in for Kotlin reflection's type: a type constructor (class or type parameter) with arguments.
package unnamed

interface KotlinType : TypeModel {
  fun typeConstructor(): TypeConstructorRef
}
