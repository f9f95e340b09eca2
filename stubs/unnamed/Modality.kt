// Stand-in for Kotlin reflection's modality of a declaration.
package unnamed

enum class Modality { FINAL, SEALED, OPEN, ABSTRACT }
