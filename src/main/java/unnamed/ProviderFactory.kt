package unnamed

class ProviderFactory(private val factory: () -> Any?) : DataSource4.DataSourceFactory {
    override fun get(): DataSource4 {
        // The cast throws at call time if factory returns null or anything but a DataSource4.
        return factory() as DataSource4
    }
}
