/*
 * Creates lazily resolved, resettable property delegates for preferences looked up by key, with
 * every read and reset confined to the main thread. Each delegate finds its preference on first
 * read and caches it. resetAll clears every cache so that the next read looks the preference up
 * again.
 */
package unnamed

import android.os.Looper
import androidx.preference.Preference
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class PreferenceRegistry(internal val preferenceFinder: PreferenceLookup) {

    private val bindings = mutableMapOf<String, PreferenceDelegate<*>>()

    /**
     * Registering the same key twice keeps only the latest delegate in bindings, so resetAll no
     * longer resets the earlier one. A missing preference throws IllegalArgumentException on first
     * read.
     */
    fun <V : Preference> preference(key: String): ReadOnlyProperty<Any, V> =
        PreferenceDelegate<V> { requireNotNull(preferenceFinder.findPreference<V>(key)) }.also { binder ->
            bindings[key] = binder
        }

    fun resetAll() {
        require(Looper.getMainLooper() == Looper.myLooper())
        for (binder in bindings.values) {
            binder.value = PreferenceDelegate.Uninitialized
        }
    }

    class PreferenceDelegate<V>(
        private val initializer: (KProperty<*>) -> V
    ) : ReadOnlyProperty<Any, V> {

        var value: Any? = Uninitialized

        override fun getValue(thisRef: Any, property: KProperty<*>): V {
            require(Looper.getMainLooper() == Looper.myLooper()) { "Access to preference allowed only from UI thread" }
            if (this.value == Uninitialized) {
                this.value = initializer(property)
            }
            @Suppress("UNCHECKED_CAST")
            return this.value as V
        }

        object Uninitialized
    }
}
