// Stand-in for Kotlin reflection's declaration that is a member (function or property) of a
// class or package: how it came to be (kind 2: inherited, with no declaration of its own) and the
// declarations it overrides.
package unnamed

interface MemberDeclaration : CallableDeclaration {
  fun getKind(): Int

  fun getRelatedDeclarations(): Collection<CallableDeclaration>
}
