package unnamed

import com.google.android.exoplayer2.upstream.RawResourceDataSource

/**
 * Returns the same instance each call, or null if built with null.
 */
class RawResourceDataSourceFactory(private val source: RawResourceDataSource?): wk0.a {
    override fun a(): wk0? {
        return source
    }
}
