package unnamed

import android.content.Context

/**
 * The graph's storage directories over the application [context] (AppComponent.storageDirectories()).
 * No caller uses a member of it.
 */
class StorageDirectories(val context: Context)
