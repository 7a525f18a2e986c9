package unnamed

import androidx.appcompat.app.ActionBar

/**
 * How a screen wants its action bar to look: the title, the up indicator
 * ([backgroundResource], the icon BaseExtensionActivity passes to setHomeAsUpIndicator), the
 * bar's background drawable ([iconResource]) and whether the up button shows. [applied] tells
 * the activity that the bar already looks like this.
 */
abstract class BaseActionBarStyle {
    @JvmField
    var title: CharSequence? = null
    @JvmField
    var backgroundResource: Int = 0
    @JvmField
    var iconResource: Int = 0
    @JvmField
    var showHomeAsUp: Boolean = false
    @JvmField
    var applied: Boolean = false

    abstract fun apply(actionBar: ActionBar)

    /** Two styles are equal when they are of one class and look the same; [applied] aside. */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other.javaClass != javaClass) return false
        other as BaseActionBarStyle
        return title?.toString() == other.title?.toString() && backgroundResource == other.backgroundResource &&
            iconResource == other.iconResource && showHomeAsUp == other.showHomeAsUp
    }

    override fun hashCode(): Int =
        ((title?.toString().hashCode() * 31 + backgroundResource) * 31 + iconResource) * 31 + showHomeAsUp.hashCode()
}
