// Stand-in: the kinds of row and column layouts.
package unnamed

enum class RowColumnType { Row, Column }
