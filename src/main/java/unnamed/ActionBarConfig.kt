package unnamed

import android.view.View
import androidx.appcompat.app.ActionBar

/**
 * Base of the screens' action bar configurations (BackActionBarConfig, SimpleActionBarConfig,
 * PresenceActionBar). The subclasses name the style's fields in their own words; each name below
 * stands for one field of [BaseActionBarStyle]/[ActionBarStyle]. A configuration that turns the
 * custom view off in [configure] gets its title as the bar's plain title.
 */
abstract class ActionBarConfig : ActionBarStyle() {

    /** Whether a custom view layout ([layoutResId]) is meant; kept for the subclasses that say so. */
    var isCustomView = false

    var showBack: Boolean
        get() = showHomeAsUp
        set(value) { showHomeAsUp = value }

    var showNavigationIcon: Boolean
        get() = showHomeAsUp
        set(value) { showHomeAsUp = value }

    val isBackListener: Boolean
        get() = showHomeAsUp

    var compositeTitle: String?
        get() = title
        set(value) { title = value }

    /** The up indicator. */
    var iconRes: Int
        get() = backgroundResource
        set(value) { backgroundResource = value }

    var navigationIconResId: Int
        get() = backgroundResource
        set(value) { backgroundResource = value }

    var iconResId: Int
        get() = backgroundResource
        set(value) { backgroundResource = value }

    /** The bar's background drawable. */
    var backgroundResId: Int
        get() = iconResource
        set(value) { iconResource = value }

    var isApplied: Boolean
        get() = applied
        set(value) { applied = value }

    var isStyleApplied: Boolean
        get() = applied
        set(value) { applied = value }

    override fun styleCustomView(actionBar: ActionBar, customView: View) {
        configure(actionBar)
        if (actionBar.displayOptions and ActionBar.DISPLAY_SHOW_CUSTOM == 0) {
            actionBar.setDisplayShowTitleEnabled(true)
            actionBar.title = title
        }
    }

    /** Further settings of the bar, after the custom view is in place. */
    open fun configure(actionBar: ActionBar) {
    }
}
