package unnamed

import android.content.Context

/**
 * The graph's storage info over the application [context] (AppComponent.getStorageInfo()). No caller
 * uses a member of it.
 */
class StorageInfo(val context: Context)
