// Stand-in: a preferences data store over a plain one.
package unnamed

class StoreWrapper(@JvmField val delegate: DataStoreImpl)
