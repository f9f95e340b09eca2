// Stand-in for Kotlin reflection's nullability qualifier read from Java annotations.
package unnamed

enum class Qualifier { NULLABLE, NOT_NULL, FORCE_FLEXIBILITY }
