package unnamed

import android.content.Context

/** The app's service locator, as the application provides it (CircuitApplication.getModel). */
fun Context.getCoreComponent(): AppServiceLocator = (applicationContext as AppServiceLocatorOwner).model
