package unnamed

/**
 * Each getter returns the dispatcher for its named kind of work.
 */
interface DispatcherProvider {
    fun getMain(): AbstractDispatcher
    fun getIo(): AbstractDispatcher
    fun getDefault(): AbstractDispatcher
}
