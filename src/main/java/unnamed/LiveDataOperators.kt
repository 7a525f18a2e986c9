package unnamed

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.liveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * A copy of this LiveData that passes a value on only once the source has kept it for [timeoutMs]:
 * typing "a", "ab", "abc" quickly gives one value, "abc".
 */
fun <T> LiveData<T>.debounce(timeoutMs: Long): LiveData<T> {
    val result = MediatorLiveData<T>()
    val handler = Handler(Looper.getMainLooper())
    var pending: Runnable? = null
    result.addSource(this) { value ->
        pending?.let { handler.removeCallbacks(it) }
        pending = Runnable { result.value = value }.also { handler.postDelayed(it, timeoutMs) }
    }
    return result
}

/**
 * Maps each value through the suspending [block]; a new value replaces the mapping still running
 * for the one before, whose result is dropped.
 */
fun <T, R> LiveData<T>.coMapLiveData(block: suspend CoroutineScope.(T) -> R): LiveData<R> =
    Transformations.switchMap(this) { value -> liveData { emit(coroutineScope { block(value) }) } }
