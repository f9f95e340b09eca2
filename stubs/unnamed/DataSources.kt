// Stand-in for a media library's data sources (invented names here): a source, one wrapping an
// upstream source with flags and its configuration, and the factory that wraps.
package unnamed

interface DataSource

class SourceConfig

class WrappedSource(@JvmField val upstream: DataSource?, @JvmField val flags: Int, @JvmField val config: SourceConfig?) : DataSource

interface SourceFactory {
  fun create(wrapped: WrappedSource): DataSource
}
