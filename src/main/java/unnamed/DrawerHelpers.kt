package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.torrovo.circuit.ui.widgets.SnoozeNotificationsView

/*
 * Helpers of the navigation drawer (DrawerMenuFragment).
 */

/** The image loader bound to this fragment's lifecycle. */
val Fragment.fragmentComponent: RequestManager
    get() = Glide.with(this)

/**
 * Shows the snooze choices under the tag "SnoozeNotifications", reporting the choice to
 * [listener]; the drawer binds the listener again under that tag after recreation.
 */
fun FragmentManager.showSnoozeNotifications(listener: SnoozeNotificationsView.SnoozeListener) {
    val dialog = SnoozeNotificationsDialog()
    dialog.listener = listener
    dialog.show(this, "SnoozeNotifications")
}
