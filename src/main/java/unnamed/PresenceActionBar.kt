/*
 * Configures an action bar with a back arrow and a custom presence layout. setPresenceState only
 * stores a changed state and clears isStyleApplied. styleCustomView hides the new-message
 * indicator and shows the icon for the state, or hides the presence view when the state is null.
 * Equality and hash include the state, so bars that differ only in presence are unequal.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.torrovo.circuit.R
import net.mirivio.protobuf.user.PresenceState
import androidx.appcompat.app.ActionBar

class PresenceActionBar : ActionBarConfig() {

    init {
        // isStyleApplied is cleared only when the icon actually changes.
        if (iconResId != R.drawable.icon_arrow_back_white) {
            iconResId = R.drawable.icon_arrow_back_white
            isStyleApplied = false
        }
        layoutResId = R.layout.custom_actionbar_presence
        isCustomView = true
    }

    private var presenceState: PresenceState? = null

    public override fun styleCustomView(actionBar: ActionBar, customView: View) {
        val newMessageIndicator = customView.findViewById<TextView>(R.id.actionbar_new_message_indicator)
        newMessageIndicator.visibility = View.GONE

        val presenceView = customView.findViewById<ImageView>(R.id.actionbar_user_presence_indicator)
        // A local copy of the mutable property allows the smart cast to non-null below.
        val presenceState = presenceState
        if (presenceState != null) {
            presenceView.visibility = View.VISIBLE
            presenceView.tag = presenceState.name
            presenceView.contentDescription = presenceState.name
            // The when is used as an expression without else, so the compiler requires a branch
            // for every PresenceState value. A new value will not compile until it is mapped here.
            val presenceImage: Int = when (presenceState) {
                PresenceState.AVAILABLE -> R.drawable.icon_presence_online
                PresenceState.DND -> R.drawable.icon_presence_dnd
                PresenceState.BUSY -> R.drawable.icon_presence_busy
                PresenceState.AWAY -> R.drawable.icon_presence_away
                PresenceState.OFFLINE -> R.drawable.icon_presence_offline
            }
            presenceView.setImageResource(presenceImage)
        } else {
            presenceView.visibility = View.GONE
        }
    }

    fun setPresenceState(presenceState: PresenceState?) {
        // Returns early when the state is unchanged. Example: AWAY then AWAY returns here, while
        // AWAY then null stores null and asks for restyling.
        if (this.presenceState != null && this.presenceState == presenceState ||
            this.presenceState == null && presenceState == null
        ) {
            return
        }

        this.presenceState = presenceState
        isStyleApplied = false
    }

    override fun equals(other: Any?): Boolean {
        if (!super.equals(other)) {
            return false
        }

        // If the base equality accepts an object that is not a PresenceActionBar, a
        // ClassCastException is thrown instead of returning false.
        val otherBar = other as? PresenceActionBar
            ?: throw ClassCastException(
                "Expected value type ${PresenceActionBar::class.java.canonicalName}. " +
                    "Actual is ${other?.javaClass?.canonicalName}"
            )

        return presenceState == otherBar.presenceState
    }

    override fun hashCode(): Int {
        return ConversationUtils.hashObject(
            super.hashCode(),
            presenceState
        )
    }
}
