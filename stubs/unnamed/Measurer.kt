// Stand-in for what window bounds are measured with (invented name here).
package unnamed

interface Measurer
