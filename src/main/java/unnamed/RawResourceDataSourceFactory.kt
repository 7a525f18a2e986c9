package unnamed

import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.google.android.exoplayer2.upstream.DataSource

/**
 * Returns the same instance each call; built with null, it has none to give and throws.
 */
class RawResourceDataSourceFactory(private val source: RawResourceDataSource?): DataSource.Factory {
    override fun createDataSource(): DataSource {
        return requireNotNull(source)
    }
}
