// Stand-in: something that owns a context.
package unnamed

interface ContextOwner
