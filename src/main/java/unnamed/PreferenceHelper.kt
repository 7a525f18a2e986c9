package unnamed

import android.content.Context

/**
 * The graph's preference helper over the application [context] (AppComponent.getPreferenceHelper()). No
 * caller uses a member of it.
 */
class PreferenceHelper(val context: Context)
