// Stand-in: an event that a channel attaches.
package unnamed

open class Event
