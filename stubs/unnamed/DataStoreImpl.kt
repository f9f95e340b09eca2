// Stand-in: a data store: the file it keeps its data in (from produceFile), how it
// writes the data, its start-up tasks, its corruption handling and the scope it works in.
package unnamed

import kotlinx.coroutines.CoroutineScope

class DataStoreImpl(
    @JvmField val produceFile: Producer,
    @JvmField val serializer: Any,
    @JvmField val initTasks: List<*>,
    @JvmField val corruptionHandler: StoreConfig,
    @JvmField val scope: CoroutineScope,
)
