package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * LiveData for one-shot events: each value set is delivered once, to one observer, and not
 * again to an observer that attaches later (e.g. after a configuration change).
 * [registerReceiver] and [unregisterReceiver] run when the first observer becomes active and
 * when the last one goes inactive, for subclasses that listen to a source only meanwhile.
 */
open class SingleLiveEvent<T> : MutableLiveData<T>() {
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }
    }

    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }

    override fun onActive() {
        registerReceiver()
    }

    override fun onInactive() {
        unregisterReceiver()
    }

    protected open fun registerReceiver() {}

    protected open fun unregisterReceiver() {}
}
