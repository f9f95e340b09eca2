// Stand-in: a base element that library classes extend.
package unnamed

open class BaseElement
