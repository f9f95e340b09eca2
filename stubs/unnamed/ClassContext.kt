// Stand-in for Kotlin reflection's storage context that descriptors of one class are created in.
package unnamed

interface ClassContext
