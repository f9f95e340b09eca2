// Stand-in for Compose's composition local of the background text executor (invented name here).
package unnamed

class ExecutorHolder(defaultFactory: ActionCallback) : LocalKey(defaultFactory)
