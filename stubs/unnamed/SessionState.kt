// Stand-in: a session, with its token.
package unnamed

class SessionState(private val token: SessionToken?) {
  fun token(): SessionToken? = token
}
