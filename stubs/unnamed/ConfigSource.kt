// Stand-in: where configuration comes from.
package unnamed

interface ConfigSource
