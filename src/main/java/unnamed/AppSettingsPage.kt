package unnamed

import android.content.Context

/** Opens the app's page of the system settings, where its permissions are granted. */
fun Context.openAppSettings() = CollectionUtils.openAppSettings(this)
