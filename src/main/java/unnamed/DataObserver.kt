package unnamed

import androidx.lifecycle.Observer

/**
 * Observer of LiveData values; implementations override [onDataChanged] or [onChanged] itself.
 */
interface DataObserver<T> : Observer<T> {
    fun onDataChanged(t: T) {}

    override fun onChanged(t: T) {
        onDataChanged(t)
    }
}
