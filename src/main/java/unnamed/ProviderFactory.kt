package unnamed

import com.google.android.exoplayer2.upstream.DataSource

class ProviderFactory(private val factory: () -> Any?) : DataSource.Factory {
    override fun createDataSource(): DataSource {
        // The cast throws at call time if factory returns null or anything but a DataSource.
        return factory() as DataSource
    }
}
