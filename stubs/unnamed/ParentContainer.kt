// Stand-in for Kotlin reflection's declaration that contains another (a function for a parameter).
package unnamed

interface ParentContainer
