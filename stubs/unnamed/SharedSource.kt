// Stand-in for kotlinx.coroutines' notion of a flow shared by all its collectors.
package unnamed

interface SharedSource
