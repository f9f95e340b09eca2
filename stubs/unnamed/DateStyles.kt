// Stand-in for the date picker's style options (invented names here): the java.text.DateFormat
// styles in the order of their constants (FULL 0, LONG 1, MEDIUM 2, SHORT 3), and the error with
// a code that an invalid option raises.
package unnamed

enum class DateStyle { FULL, LONG, MEDIUM, SHORT }

enum class DisplayDateStyle { FULL, LONG, MEDIUM, SHORT }

class CodedError(message: String, @JvmField val code: Int) : Exception(message)
