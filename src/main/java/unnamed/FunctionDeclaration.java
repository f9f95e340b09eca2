/*
 * Describes a function member: its modifier flags, visibility, original and companion links, and
 * substitution through a Substitutor.
 */
package unnamed;

public interface FunctionDeclaration extends MemberDeclaration {
   boolean isExpect();

   boolean isExternal();

   boolean isInfix();

   boolean isInline();

   boolean isOperator();

   boolean isSuspend();

   boolean isDeclaration();

   FunctionDeclaration substitute(Substitutor substitutor);

   FunctionDeclaration getOriginal();

   Visibility getVisibility();

   FunctionDeclaration getCompanionOwner();
}
