package unnamed

import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.google.android.exoplayer2.upstream.DataSource

/**
 * Returns the same instance each call, or null if built with null.
 */
class RawResourceDataSourceFactory(private val source: RawResourceDataSource?): DataSource.Factory {
    override fun createDataSource(): DataSource? {
        return source
    }
}
