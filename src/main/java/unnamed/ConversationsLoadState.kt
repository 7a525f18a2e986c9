package unnamed

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Whether the signed-in user's conversation list has been loaded since the app started.
 */
class ConversationsLoadState {
    private val loaded = AtomicBoolean(false)

    fun isLoaded(): Boolean = loaded.get()

    fun setLoaded(value: Boolean) = loaded.set(value)

    companion object {
        @JvmField
        val instance = ConversationsLoadState()
    }
}
