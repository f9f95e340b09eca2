// Stand-in for Compose's IntrinsicMeasureScope (invented name here): the density intrinsic
// measurements run with.
package unnamed

interface IntrinsicScope : Density
