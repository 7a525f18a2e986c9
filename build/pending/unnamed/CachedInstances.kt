package unnamed

import android.content.Context
import com.torrovo.circuit.activities.CircuitApplication

/**
 * The application's dependency graph seen as the given type (the screens ask for it as their
 * AppServiceLocator); a type the graph does not implement throws ClassCastException.
 */
fun <T> getCachedInstance(context: Context, type: Class<T>): T =
    type.cast((context.applicationContext as CircuitApplication).appComponent)

/** The same, read from a context. */
@JvmName("getCachedInstanceFrom")
fun <T> Context.getCachedInstance(type: Class<T>): T = getCachedInstance(this, type)
