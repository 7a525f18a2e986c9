package unnamed

import android.view.View
import androidx.appcompat.app.ActionBar
import com.torrovo.circuit.R

/** Plain configuration with a close button, for screens that are dismissed rather than left. */
class CloseActionBarConfig : ActionBarConfig() {
    init {
        showNavigationIcon = true
        navigationIconResId = R.drawable.icon_close_white
        layoutResId = R.layout.custom_actionbar_simple
        textColorResId = R.color.white
    }

    override fun styleCustomView(actionBar: ActionBar, customView: View) {
    }
}
