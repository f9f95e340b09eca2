// Stand-in for Kotlin reflection's source element a descriptor was created from.
package unnamed

interface SourceElement
