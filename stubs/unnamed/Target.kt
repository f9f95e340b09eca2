// Stand-in: something events and listeners are registered for.
package unnamed

interface Target
