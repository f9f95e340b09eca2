// Stand-in for Kotlin reflection's serialized data of one class (its metadata and where it came from).
package unnamed

interface LookupData
