// Stand-in: what was recorded about a view before or after a change.
package unnamed

open class ChangeInfo
