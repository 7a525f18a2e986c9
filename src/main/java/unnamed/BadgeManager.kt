package unnamed

import android.content.Context

/**
 * The graph's badge manager over the application context (AppComponent.badgeManager()). No caller
 * uses a member of it.
 */
class BadgeManager(val context: Context)
