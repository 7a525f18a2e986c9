package unnamed

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources

/*
 * Screen measures: density-independent pixels, orientation and size class.
 */

/** [dp] density-independent pixels in pixels of the device's screen. */
fun dpToPx(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density

@JvmName("dpToPxOf")
fun Int.dpToPx(): Float = dpToPx(this)

fun isLandscape(context: Context): Boolean =
    context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

@JvmName("isLandscapeOf")
fun Context.isLandscape(): Boolean = isLandscape(this)

val Context.isLandscape: Boolean
    @JvmName("isLandscapeNow")
    get() = isLandscape(this)

/** Whether the screen is a tablet's: at least 600dp on its shorter side. */
fun isTablet(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600

/** Whether the activity has a large screen's room, a tablet's (the sharing screen then previews the shared files). */
fun Activity.isLargeScreen(): Boolean = isTablet(this)
