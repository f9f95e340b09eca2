// Stand-in for Compose's FocusOwner interface (invented name here); FocusOwnerImpl is the one
// implementation.
package unnamed

interface FocusOwner
