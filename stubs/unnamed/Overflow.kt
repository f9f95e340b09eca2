// Stand-in for Compose's interaction source: where a node reports its interactions.
package unnamed

interface Overflow
