// Stand-in for Kotlin reflection's simple (not flexible) type.
package unnamed

interface SimpleTypeRef : KotlinType
