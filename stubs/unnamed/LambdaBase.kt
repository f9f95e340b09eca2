// Stand-in for Kotlin's compiled lambda base class (invented name here): a function of a fixed
// number of arguments.
package unnamed

abstract class LambdaBase(val arity: Int)
