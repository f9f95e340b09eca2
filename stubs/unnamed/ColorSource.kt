// Stand-in: where a colour comes from.
package unnamed

interface ColorSource
