// Stand-in for Kotlin reflection's declaration that is a member (function or property) of a
// class or package.
package unnamed

interface MemberDeclaration
