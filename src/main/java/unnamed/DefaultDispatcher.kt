/*
 * Default coroutine dispatcher that cannot be closed and that builds the IO dispatcher.
 */
package unnamed

internal object DefaultDispatcher : DefaultDispatcher2() 
{
    /**
     * The default IO limit is the larger of 64 and the processor count: 8 processors give 64, and
     * 96 give 96.
     */
    @JvmField
    val ioDispatcher = LimitedDispatcher(this, systemIntProperty("kotlinx.coroutines.io.parallelism", 
        64.coerceAtLeast(CpuInfo.processorCount)), "Dispatchers.IO", 1)

    override fun close() = throw UnsupportedOperationException("Dispatchers.Default cannot be closed")
    override fun toString(): String = "Dispatchers.Default"
}
