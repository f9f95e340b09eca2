// Stand-in for the marker of Compose modifier nodes that take part in measuring (invented name
// here); each such node brings its own measure and intrinsic functions.
package unnamed

interface MeasuringNode
