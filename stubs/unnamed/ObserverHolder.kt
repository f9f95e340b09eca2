// Stand-in: holds the gate that a lifecycle observer opens on its first start.
package unnamed

class ObserverHolder(@JvmField val queue: ResumeQueue)
