package unnamed

class DispatcherHolder : DispatcherProvider {
    private val scope: MainDispatcher
    private val ioDispatcher: TaskDispatcher
    private val defaultDispatcher: TaskDispatcher

    init {
        // All three dispatchers are captured once; main uses its immediate variant.
        scope = MainDispatcherHolder.dispatcher.immediate
        defaultDispatcher = CoroutineDispatchers.defaultDispatcher
        ioDispatcher = CoroutineDispatchers.ioDispatcher
    }

    override fun getMainDispatcher(): TaskDispatcher = scope

    override fun getIoDispatcher(): TaskDispatcher = ioDispatcher

    override fun getDefaultDispatcher(): TaskDispatcher = defaultDispatcher
}
