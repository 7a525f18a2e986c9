package unnamed

import android.content.Context

/** The app's service locator: the Application provides it as a ViewModelProvider2. */
fun Context.getCoreComponent(): AppServiceLocator = (applicationContext as ViewModelProvider2).model
