// Stand-in: what a data store does when its file is corrupt: by default, it lets the
// read fail.
package unnamed

class StoreConfig
