// Stand-in: the data of an event.
package unnamed

open class EventData
