// Stand-in: the token of a session.
package unnamed

class SessionToken(@JvmField val value: String)
