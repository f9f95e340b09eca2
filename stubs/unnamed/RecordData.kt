// Stand-in: the data of a record.
package unnamed

open class RecordData
