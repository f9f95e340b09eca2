// Stand-in: the key a view is recorded under across a change.
package unnamed

open class ViewKey
