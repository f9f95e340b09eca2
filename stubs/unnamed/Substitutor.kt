// Stand-in for Kotlin reflection's substitution of type arguments into a declaration.
package unnamed

interface Substitutor
