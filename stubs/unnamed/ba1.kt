// Stand-in for Compose's Density known here by its R8 name; it is the density that Bounds
// describes.
package unnamed

interface ba1 : Bounds
