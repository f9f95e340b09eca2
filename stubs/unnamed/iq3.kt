// Stand-in: something that has a lifecycle.
package unnamed

interface iq3
