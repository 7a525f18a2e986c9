package unnamed

import android.content.Context

/**
 * The application's service locator (see Context.getCoreComponent) seen as the given type, as the
 * screens ask for it (AppServiceLocator); a type it does not implement throws ClassCastException.
 */
fun <T> getCachedInstance(context: Context, type: Class<T>): T = type.cast(context.getCoreComponent())

/** The same, read from a context. */
@JvmName("getCachedInstanceFrom")
fun <T> Context.getCachedInstance(type: Class<T>): T = getCachedInstance(this, type)
