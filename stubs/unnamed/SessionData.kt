// Stand-in for a session argument of a Compose frame (invented name here): its id.
package unnamed

class SessionData(@JvmField val id: String)
