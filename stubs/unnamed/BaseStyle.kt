// Stand-in: a style that library classes extend.
package unnamed

open class BaseStyle
