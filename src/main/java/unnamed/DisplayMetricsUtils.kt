package unnamed

import android.content.Context
import android.util.DisplayMetrics

/**
 * The display metrics of the context's resources: the screen the context draws on. Null when the
 * context has no resources.
 */
fun getDisplayMetrics(context: Context): DisplayMetrics? = context.resources?.displayMetrics
