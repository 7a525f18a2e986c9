package unnamed

import android.content.Context

/**
 * The graph's push token store over the application's [keyValueStore] (AppComponent.pushTokenStore()).
 * No caller uses a member of it.
 */
class PushTokenStore(val context: Context, val keyValueStore: KeyValueStore)
