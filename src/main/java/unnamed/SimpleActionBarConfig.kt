/*
 * Action bar setup with a visible back-arrow navigation icon, a simple custom layout, white text
 * and a transparent background; styleCustomView adds no further styling.
 */
package unnamed

import android.view.View
import com.torrovo.circuit.R
import androidx.appcompat.app.ActionBar

/** Plain configuration with a back arrow */
class SimpleActionBarConfig : ActionBarConfig() {
    init {
        showNavigationIcon = true
        navigationIconResId = R.drawable.icon_arrow_back_white
        layoutResId = R.layout.custom_actionbar_simple
        textColorResId = R.color.white
        // isApplied is cleared only when the background actually changes, which marks the config
        // as not yet applied.
        if (backgroundResId != R.drawable.bg_actionbar_transparent) {
            backgroundResId = R.drawable.bg_actionbar_transparent
            isApplied = false
        }
    }

    override fun styleCustomView(actionBar: ActionBar, customView: View) {
    }
}
