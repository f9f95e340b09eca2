// Stand-in for Kotlin reflection's most general notion of a type.
package unnamed

interface TypeModel
