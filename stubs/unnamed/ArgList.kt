// Stand-in for Kotlin reflection's owner of type arguments (the type they are arguments of).
package unnamed

interface ArgList
