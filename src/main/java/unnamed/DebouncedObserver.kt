/*
 * Debounces values into a LiveData. Each value cancels the pending post and schedules a new one on
 * the main looper after delayMillis, so only the last value of a burst is posted.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData

class DebouncedObserver<T>(private val liveData: MutableLiveData<T?>, private val delayMillis: kotlin.Long) : Consumer<T?> {

    private val handler = Handler(Looper.getMainLooper())
    private var pendingRunnable: Runnable? = null

    override fun accept(value: T?) {

        pendingRunnable?.let {
            handler.removeCallbacks(it)
            pendingRunnable = null
        }

        pendingRunnable = Runnable { liveData.postValue(value) }
        handler.postDelayed(pendingRunnable!!, delayMillis)
    }
}
