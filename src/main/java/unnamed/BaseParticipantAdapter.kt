/*
 * Base RecyclerView adapter for call participant tiles: it keeps them in participantItems and
 * binds each one into a CallStateViewHolder, while subclasses create the holders. Items are
 * matched by participant userId. upsertParticipant replaces an existing item or inserts a new one,
 * putting new pinned or selected items at the front, and updatePinnedUser and moveItem reorder the
 * list with change and move notifications. isPinned drives the pinned-video indicator and
 * isSelected the recording-user indicator. ParticipantItem turns an RtcParticipant's call state
 * into a CallParticipantState, with an optional localized status text.
 */
package unnamed

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.torrovo.circuit.AvatarSize
import com.torrovo.circuit.R
import com.torrovo.circuit.common.util.call.CallStateEnum
import com.torrovo.circuit.common.util.call.ParticipantCallStateEnum

import net.mirivio.protobuf.call.RtcParticipant

abstract class BaseParticipantAdapter(
        var context: Context,
        private val avatarLoader: AvatarLoader,
        private val avatarFactory: AvatarFactory
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Public, mutable backing list whose indexes are the adapter positions, so any direct change
     * must be matched by the corresponding notify call.
     */
    @JvmField val participantItems = mutableListOf<ParticipantItem>()
    @JvmField var isTemporaryConversation = false
    var isHighlighted = false
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Throws ClassCastException unless the subclass's onCreateViewHolder returns a
        // CallStateViewHolder for every position.
        val viewHolder = holder as CallStateViewHolder
        val item = participantItems[position]
        AppLogger.info(TAG, "bind participant with css state: ${item.state.participantCallState?.css}")

        val ctx = context
        val p = item.participant
        val loader = avatarLoader
        val af = avatarFactory
        val highlight = isHighlighted
        // Guest badge flag: a session or meeting guest who is not CMP; false when the item has no
        // participant.
        val isTeamsGuest = p?.let {
            (it.isSessionGuest || it.isMeetingGuest) && !it.isCMP
        } ?: false

        // The avatar and guest badge are only set when the item has a participant.
        p?.let {
            // Session guests get their initials over a plain charcoal drawable; everyone else has
            // the initials cleared and a generated large avatar loaded into the image view, when
            // the holder has one.
            if (it.isSessionGuest) {
                viewHolder.setInitials(it.firstName, it.lastName)
                viewHolder.avatar?.setImageResource(R.drawable.bg_charcoal_75)
            } else {
                viewHolder.initialsText?.text = ""
                val iconSize = ctx.resources.getDimension(R.dimen.avatar_large_xlarge_text_size)
                val avatar = af.createAvatar(it, AvatarSize.LARGE, iconSize)
                viewHolder.avatar?.let { img -> loader.loadAvatar(avatar, img) }
            }
            viewHolder.setGuestIndicator(isTeamsGuest, highlight)
        }

        val displayName = item.participant?.displayName
        viewHolder.nameText.text = displayName
        // A null display name gives an empty content description rather than null.
        viewHolder.avatar?.contentDescription = displayName ?: ""
        viewHolder.updateCallState(context, item.state)

        val isPinned = item.isPinned
        viewHolder.pinnedVideoIndicator?.visible(isPinned)

        val focused = item.isSelected
        viewHolder.recordingUserIndicator?.visible(focused)
    }

    override fun getItemCount(): Int {
        return participantItems.size
    }

    fun clearFocus() {
        // Only the first selected item is cleared and redrawn; with none selected nothing changes.
        val index = participantItems.indexOfFirst { it.isSelected }
        if (index != -1) {
            participantItems[index].isSelected = false
            notifyItemChanged(index)
        }
    }

    fun getItemAt(position: Int): ParticipantItem? {
        // Valid range is 0..size-1; an empty list gives size-1 = -1, so every position returns
        // null.
        return if (position >= 0 && position <= participantItems.size - 1) {
            return participantItems[position]
        } else {
            return null
        }
    }

    fun upsertParticipant(participantItem: ParticipantItem) {
        // Match by userId; an item without a participant matches another item without one, since
        // both sides are null.
        val index = participantItems.indexOfFirst { it.participant?.userId == participantItem.participant?.userId }
        var added = true
        if (index != -1) {
            val prev = participantItems[index]

            // An existing item is replaced only when its state allows the transition or its pin or
            // selection differs; otherwise the old item stays, so an update whose only change is a
            // disallowed state change is dropped.
            if (prev.state.isStateChangeAllowed(participantItem.state) ||
                    prev.isPinned != participantItem.isPinned ||
                    prev.isSelected != participantItem.isSelected) {
                participantItems[index] = participantItem
            }
        } else {
            added = false
        }

        // New items that are pinned or selected go to index 0, the rest are appended.
        if (!added) {
            if (participantItem.isSelected || participantItem.isPinned) {
                participantItems.add(0, participantItem)
            } else {
                participantItems.add(participantItem)
            }
        }
    }

    fun moveItem(fromIndex: Int, toIndex: Int) {
        // Remove then insert, so toIndex is an index into the list after removal; the single
        // notifyItemMoved describes that same move.
        val item = participantItems.removeAt(fromIndex)
        participantItems.add(toIndex, item)
        notifyItemMoved(fromIndex, toIndex)
    }

    // Moves the first pinned item to index unless it is missing or already first
    fun moveActiveItemTo(index: Int) {
        val active = participantItems.indexOfFirst { it.isPinned }
        if (active > 0) {
            moveItem(active, index)
        }
    }

    // Moves the first selected item to index unless it is missing or already first
    fun moveFocusedItemTo(index: Int) {
        val focused = participantItems.indexOfFirst { it.isSelected }
        if (focused > 0) {
            moveItem(focused, index)
        }
    }

    /**
     * Pins the tile of this user, unpinning the one pinned before: the pinned tile moves to
     * [position] (the front when null) and the recording user's tile follows it. A null user only
     * unpins, and the recording user's tile goes to the front.
     */
    fun updatePinnedUser(userId: String?, position: Int?) {
        // The first pinned item is unpinned and redrawn before any new pin is set.
        val pinned = participantItems.indexOfFirst { it.isPinned }
        if (pinned != -1) {
            participantItems[pinned].isPinned = false
            notifyItemChanged(pinned)
        }
        if (userId == null) {
            moveFocusedItemTo(0)
            return
        }
        // Unknown user: the previous pin is already cleared and the order is left as it is.
        val index = participantItems.indexOfFirst { it.participant?.userId == userId }
        if (index == -1) return
        participantItems[index].isPinned = true
        notifyItemChanged(index)
        val target = position ?: 0
        // Tiles are only moved toward the front; one already at or before the target stays put.
        // Example: [A,B,C,D] pinning C with D selected and target 0 gives [C,A,B,D], then D moves
        // to 1, giving [C,D,A,B].
        if (index > target) {
            moveItem(index, target)
            moveFocusedItemTo(target + 1)
        }
    }

    fun setTemporaryConversation(isTemporary: Boolean) {
        AppLogger.info(TAG, "setTemporaryConversation: %b", isTemporary)
        isTemporaryConversation = isTemporary
    }

    /**
     * Data for one tile: state is fixed at construction, while participant, isPinned and
     * isSelected stay mutable.
     */
    class ParticipantItem {
        val state: CallParticipantState
        @JvmField var participant: RtcParticipant?
        @JvmField var isPinned: Boolean = false
        var isSelected: Boolean = false

        constructor(context: Context?, participant: RtcParticipant) {
            val state: CallParticipantState
            // Without pcState the state is Idle, with no callState or status set.
            if (participant.pcState == null) {
                state = CallParticipantState(null)
                state.participantCallState = ParticipantCallStateEnum.Idle
            } else {
                val pcState = participant.pcState
                state = CallParticipantState(null)
                // Both enums are resolved from the same pcState name.
                state.participantCallState = ParticipantCallStateEnum.toEnum(pcState.name)
                state.callState = CallStateEnum.fromName(pcState.name)
                val ui = pcState.ui
                if (ui != null && context != null) {
                    // ui is a string resource name looked up at runtime in the app package;
                    // identifier 0 means there is no such resource, and that case, like a null
                    // context, leaves status unset.
                    val identifier = context.resources.getIdentifier(ui, "string", context.packageName)
                    if (identifier != 0) {
                        state.status = context.getString(identifier)
                    }
                }
            }
            this.participant = participant
            this.state = state
        }

        constructor(context: Context?, participant: RtcParticipant, participantCallState: ParticipantCallStateEnum, callState: CallStateEnum) {
            this.participant = participant
            val state = CallParticipantState(null)
            state.participantCallState = participantCallState
            state.callState = callState
            val stringId = participantCallState.stringId
            // A stringId of 0 marks a state with no status text.
            if (stringId != 0 && context != null) {
                state.status = context.getString(stringId)
            }
            this.state = state
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }

            // Equality uses only userId and isPinned, so the same user pinned and unpinned gives
            // unequal items, while state and selection are ignored.
            return if (other != null && other::class.java.isInstance(this)) {
                if (other !is ParticipantItem) {
                    return false
                }
                this.participant?.userId == other.participant?.userId &&
                        this.isPinned == other.isPinned
            } else {
                false
            }
        }

        override fun hashCode(): Int {
            var hash: Int = 851 + BaseParticipantAdapter.ParticipantItem::class.java.hashCode()
            // Consistent with equals: the hash folds in userId (null counting as 0) and then the
            // pinned flag.
            return combineHash(hash, participant?.userId) * 37 + if (isPinned) 1 else 0
        }
    }

    companion object {
        private const val TAG = "BaseParticipantAdapter"
    }
}

/** One more field folded into a running hash code, a null field counting as 0. */
private fun combineHash(hash: Int, value: Any?): Int = hash * 37 + (value?.hashCode() ?: 0)
