package unnamed

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.details.participants.view.ConvParticipantsFragment
import com.torrovo.circuit.sdk.model.ParticipantFilterType

/**
 * Turns a toolbar filter menu click into a participant filter type on the fragment's view model,
 * and restarts the search when the type changes.
 */
class ParticipantFilterMenuListener(private val fragment: ConvParticipantsFragment) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        val fragment = fragment

        // Unrecognized item ids map to UNKNOWN, which is ignored below.
        val type = when(menuItem.itemId) {
            R.id.external_filter -> ParticipantFilterType.GUEST
            R.id.moderator_filter -> ParticipantFilterType.MODERATOR
            R.id.participant_filter -> ParticipantFilterType.REGULAR
            R.id.previous_filter -> ParticipantFilterType.FORMER
            R.id.all_filter -> ParticipantFilterType.ALL
            R.id.all_active_filter -> ParticipantFilterType.ACTIVE
            else -> ParticipantFilterType.UNKNOWN
        }

        fragment.viewModel.apply {
            // Reselecting the current filter or an unknown item returns without a new search; the
            // click is still reported as handled, as is every other item.
            if (filterType.value === type || type === ParticipantFilterType.UNKNOWN) {
                return@apply
            }
            filterType.value = type
            startSearch(false)
        }

        return true
    }
}
