/*
 * Holds a player's integer state and pushes every change to listeners kept only through weak
 * references.
 */
package unnamed

import java.lang.ref.Reference
import java.lang.ref.WeakReference

abstract class AbstractPlayer : MediaPlayer {

    private var currentState: Int = 0

    protected val listeners: MutableList<Reference<MediaPlayer.PlayerStateListener>> =
        mutableListOf()

    override val state: Int
        get() = currentState

    override fun setStateListener(listener: MediaPlayer.PlayerStateListener) {
        listeners.add(WeakReference(listener))
    }

    open fun setState(newState: Int) {
        AppLogger.info("AbstractPlayer", "setState: %d", newState)

        currentState = newState
        listeners.forEach {
            // A collected listener yields null here and is skipped; its empty reference stays in
            // the list.
            it.get()?.onStateChanged(newState)
        }
    }
}
