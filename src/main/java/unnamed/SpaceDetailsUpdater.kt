/*
 * Copies a SpaceInfo value onto a SpaceDetailsFragment's view model and widgets each time the
 * consumer receives one, and ignores null. Text fields get a ": " prefix, and the access type is
 * mapped to a localized string. Switch and button visibility depends on the user's role.
 * Moderators see the allow-add switch and the tags button, and in closed spaces they also see the
 * requests button with a count badge.
 */
package unnamed

import android.view.View
import com.torrovo.circuit.R
import com.torrovo.circuit.details.model.SpaceAccessType
import com.torrovo.circuit.details.model.SpaceUserRoleType
import com.torrovo.circuit.details.view.SpaceDetailsFragment

class SpaceDetailsUpdater<T : Any>(val fragment: SpaceDetailsFragment) : Consumer<T?> {

    override fun accept(t: T?) {
        fragment.run {
            t?.let {
                val state = it as SpaceInfo
                spaceDetailsVM.run {
                    // Labels are written only when they differ, so an equal list is not assigned
                    // again.
                    if (state.tags != labels.value) {
                        labels.value = state.tags
                    }
                    isUserActive.value = state.isPinned
                }
                avatarLoader.clearAvatar(state.avatar, spaceAvatar)
                spaceParticipantsIcon.setImageResource(
                    if (state.IsArchived) {
                        R.drawable.ic_icon_conversation_external_participants
                    } else {
                        R.drawable.ic_icon_conversation_participants
                    }
                )
                spaceTitle.text = state.spaceName

                numberOfParticipants.text = state.memberCount.toString()
                // An empty owner name shows the res_You string instead, giving ": " followed by
                // that text.
                ownerName.text = ((": ") + (state.ownerName.ifEmpty { getString(R.string.res_You) }))
                creationDate.text = (": ") + (state.creationDate)
                spaceDescription.text = state.description
                // The when has no else branch, so it must cover every SpaceAccessType value to
                // compile.
                val accessTypeValue = when (state.accessType) {
                    SpaceAccessType.CLOSED -> getString(R.string.res_SpaceType_CLOSED)
                    SpaceAccessType.OPEN -> getString(R.string.res_SpaceType_OPEN)
                    SpaceAccessType.SECRET -> getString(R.string.res_SpaceType_SECRET)
                }
                accessType.text = ((": ") + (accessTypeValue))

                if (state.isPinned) {
                    favoritesSwitch.run {
                        val isChecked = state.isMuted
                        val listener = favoritesToggleListener
                        // The listener is detached around setChecked, so setting the switch from
                        // state does not call the toggle handler.
                        this.setOnCheckedChangeListener(null)
                        this.setChecked(isChecked)
                        visibility = View.VISIBLE
                        this.setOnCheckedChangeListener(listener)
                    }
                } else {
                    favoritesSwitch.visibility = View.GONE
                }

                val isModerator = state.userRoleType == SpaceUserRoleType.MODERATOR

                // Both request views are reset to GONE first, so a value left visible by an
                // earlier state is cleared unless the checks below show it again.
                showParticipantsRequestsButton.visibility = View.GONE
                participantsRequestsIndicator.visibility = View.GONE

                if (isModerator) {
                    allowAddParticipantsSwitch.run {
                        val isChecked = state.isSelected
                        val listener = allowAddParticipantsToggleListener
                        this.setOnCheckedChangeListener(null)
                        this.setChecked(isChecked)
                        visibility = View.VISIBLE
                        this.setOnCheckedChangeListener(listener)
                    }

                    if (state.accessType == SpaceAccessType.CLOSED) {
                        showParticipantsRequestsButton.visibility = View.VISIBLE
                        // The badge appears only for a positive count; with zero it stays hidden
                        // from the reset above.
                        if (state.unreadMessageCount > 0) {
                            participantsRequestsIndicator.visibility = View.VISIBLE
                            participantsRequestsIndicator.text = state.unreadMessageCount.toString()
                        }
                    }
                }

                // Non-moderators see this button only when isPinned and isHidden are both true.
                addParticipantsButton.visibility =
                    if (isModerator || (state.isPinned && state.isHidden)) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                // Only the UNKNOWN role hides the leave button.
                leaveSpaceButton.visibility =
                    if (state.userRoleType == SpaceUserRoleType.UNKNOWN) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }

                showTagsButton.visibility = if (isModerator) View.VISIBLE else View.GONE
            }
        }
    }
}
