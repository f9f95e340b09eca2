// Stand-in for Kotlin reflection's base of member scopes.
package unnamed

abstract class MemberScopeBase : MemberScope
