package unnamed

import android.os.Bundle
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

/**
 * Bundle and view shorthands of androidx core-ktx under one name: the bundle builders put each
 * pair into a new Bundle (androidx `bundleOf`), the view setters switch visibility.
 */
object BundleBuilder {
    @JvmStatic
    fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)

    @JvmStatic
    fun build(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)

    @JvmStatic
    fun of(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)

    @JvmStatic
    fun toBundle(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)

    /** Shows the view when true, else removes it from the layout (GONE). */
    @JvmStatic
    fun setEnabled(view: View, shown: Boolean) {
        view.isVisible = shown
    }

    /** Hides the view but keeps its space when true (INVISIBLE), else shows it. */
    @JvmStatic
    fun setDisabled(view: View, hidden: Boolean) {
        view.isInvisible = hidden
    }
}
