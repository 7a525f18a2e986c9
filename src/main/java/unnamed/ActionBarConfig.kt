package unnamed

import android.view.View
import androidx.appcompat.app.ActionBar

/**
 * An action bar style that the screens configure by name: [showBack] (or [showNavigationIcon])
 * shows the up button, [iconRes] (also [navigationIconResId], [iconResId]) is its icon,
 * [backgroundResId] the bar's background and [compositeTitle] the title. A config whose
 * [configure] drops the custom view gets its title in the bar's own title.
 */
abstract class ActionBarConfig : ActionBarStyle() {
    var showBack: Boolean
        get() = showHomeAsUp
        set(value) { showHomeAsUp = value }
    var showNavigationIcon: Boolean
        get() = showHomeAsUp
        set(value) { showHomeAsUp = value }
    var compositeTitle: CharSequence?
        get() = title
        set(value) { title = value }
    var iconRes: Int
        get() = backgroundResource
        set(value) { backgroundResource = value }
    var navigationIconResId: Int
        get() = backgroundResource
        set(value) { backgroundResource = value }
    var iconResId: Int
        get() = backgroundResource
        set(value) { backgroundResource = value }
    var backgroundResId: Int
        get() = iconResource
        set(value) { iconResource = value }
    var isApplied: Boolean
        get() = applied
        set(value) { applied = value }
    var isStyleApplied: Boolean
        get() = applied
        set(value) { applied = value }
    /** The bar shows the layout [layoutResId] as its custom view. */
    var isCustomView: Boolean = true
    /** The up button reacts to taps. */
    var isBackListener: Boolean = true

    /** Further setup of the bar after the custom view is styled. */
    open fun configure(actionBar: ActionBar) {
    }

    override fun styleCustomView(actionBar: ActionBar, customView: View) {
        configure(actionBar)
        if (actionBar.displayOptions and ActionBar.DISPLAY_SHOW_CUSTOM == 0) {
            actionBar.setDisplayShowTitleEnabled(true)
            actionBar.title = title
        }
    }
}
