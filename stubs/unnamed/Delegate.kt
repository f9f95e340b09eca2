// Stand-in: what a delegating base hands its work to.
package unnamed

interface Delegate
