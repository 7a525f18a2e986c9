package unnamed

import androidx.lifecycle.Observer

/**
 * Observer of LiveData values that receives each value through [accept].
 */
fun interface Consumer<T> : Observer<T> {
    fun accept(t: T)

    override fun onChanged(t: T) {
        accept(t)
    }
}
