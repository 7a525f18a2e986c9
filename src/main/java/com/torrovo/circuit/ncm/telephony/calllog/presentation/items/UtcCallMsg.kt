/*
 * Turns one call log record into a list row item and supplies two view holders that draw it. The
 * item's init picks the user to dial and, when the record has a voicemail with a first attachment,
 * wraps it in an AudioItem, which makes type report VOICE_MAIL instead of UTC. bindViewHolder
 * hands the item to the holder's bindItem. bindItem stores it as boundItem for the click handlers,
 * then sets the icon, text lines, color, redirect labels and timestamp. VoiceMailViewHolder
 * replaces only the bindCallInfo text step and adds a player and an overflow menu.
 */
package com.torrovo.circuit.ncm.telephony.calllog.presentation.items

import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView

import com.torrovo.circuit.R
import com.torrovo.circuit.adapters.FeedListItemType
import com.torrovo.circuit.attachments.AudioItem
import com.torrovo.circuit.common.TimestampFormatterFactory
import com.torrovo.circuit.common.util.RtcStateType
import unnamed.AudioPlayerWidget

import java.io.Serializable
import java.util.Locale

import net.mirivio.protobuf.call_log.CallLogItem
import net.mirivio.protobuf.user.User

import unnamed.AppLogger
import unnamed.AppResources
import unnamed.CallLogFeedAdapter
import unnamed.CallLogListItem
import unnamed.TimeFormatter

/**
 * Both constructor values are private, but the nested holders still read callLogItem directly,
 * since Kotlin lets nested classes see the outer class's private members.
 */
data class UtcCallMsg(private val callLogItem: CallLogItem, private val appResources: AppResources) : CallLogListItem, Serializable {
    override val id: String
    val creationTime: Long
    val dialUser: User?

    private var voiceMail: AudioItem? = null

    /**
     * The cast throws ClassCastException for any holder that is not a CallMsgViewHolder or a
     * subclass of it.
     */
    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as CallMsgViewHolder).bindItem(this, appResources)
    }

    override val type: FeedListItemType
        get() = if (voiceMail != null) FeedListItemType.VOICE_MAIL else FeedListItemType.UTC

    init {
        id = callLogItem.itemId
        dialUser = if ((callLogItem.redirectingUser != null && callLogItem.sentByMe)) callLogItem.redirectingUser else callLogItem.peerUser
        creationTime = callLogItem.creationTime
        // The record needs both the flag and a first attachment; a flagged record with an empty or
        // null list keeps voiceMail null and renders as a plain call row.
        if (callLogItem.hasVoicemail) {
            val attachment = callLogItem.attachments?.getOrNull(0)
            if (attachment != null) {
                voiceMail = AudioItem(attachment)
                // Links the audio back to this call log entry through its item id.
                voiceMail!!.convItemId = callLogItem.itemId
            }
        }
    }

    open class CallMsgViewHolder(itemView: View, protected val listener: CallLogFeedAdapter.ClickListener) : RecyclerView.ViewHolder(itemView) {
        private val stateIcon: ImageView
        protected val line1Text: TextView
        protected val line2Text: TextView
        private val redirectedFromText: TextView
        private val redirectedToText: TextView
        private val timestampText: TextView
        private val timestampFormatter: TimeFormatter

        /**
         * Stays null until the first bindItem, so taps on a holder that was never bound do
         * nothing.
         */
        protected var boundItem: UtcCallMsg? = null

        init {
            stateIcon = itemView.findViewById(R.id.phoneCallStateIcon)
            line1Text = itemView.findViewById(R.id.phoneCallLine1)
            line2Text = itemView.findViewById(R.id.phoneCallLine2)
            redirectedFromText = itemView.findViewById(R.id.redirectedFrom)
            redirectedToText = itemView.findViewById(R.id.redirectedTo)
            timestampText = itemView.findViewById(R.id.phoneCallTimestamp)

            // The formatter is built once per holder, using the default locale read at
            // construction time.
            val formatterFactory = TimestampFormatterFactory.getFormatter(
                    TimestampFormatterFactory.Type.PHONE_CALLS,
                    itemView.getContext(), Locale.getDefault())
            timestampFormatter = formatterFactory

            // A plain tap reports onVoicemailItemClick for every row type, while a long press
            // reports onCallItemClick.
            itemView.setOnClickListener {
                boundItem?.let {
                    listener.onVoicemailItemClick(it)
                }
            }
            // Returning true consumes the long press even when boundItem is null.
            itemView.setOnLongClickListener { view: View? ->
                boundItem?.let {
                    listener.onCallItemClick(it)
                }
                true
            }
        }

        // The call states below are matched by their position in RtcStateType.
        open fun bindCallInfo(state: RtcStateType, sentByMe: Boolean,
                         line1: String?, line2: String?, appResources: AppResources) {

            line1Text.text = line1

            // The cases depend on declaration order, so reordering RtcStateType changes the text.
            // For example, ordinal 4 with sentByMe true gives the outgoing declined string filled
            // with the phone number.
            val line2String = when (state.ordinal) {
                1, 3 ->
                    if (sentByMe)
                        appResources.getFormattedString(R.string.res_Feed_RTC_Outgoing_MissedCall_Phone, line2)
                    else
                        appResources.getFormattedString(R.string.res_Feed_RTC_Incoming_MissedCall_Phone, line2)

                4 ->
                    if (sentByMe)
                        appResources.getFormattedString(R.string.res_Feed_RTC_Outgoing_DeclinedCall_Phone, line2)
                    else
                        appResources.getFormattedString(R.string.res_Feed_RTC_Incoming_DeclinedCall_Phone, line2)

                8, 9 ->
                    if (sentByMe)
                        appResources.getFormattedString(R.string.res_Feed_RTC_Outgoing_Busy_Phone, line2)
                    else
                        appResources.getFormattedString(R.string.res_Feed_RTC_Incoming_Busy_Phone, line2)

                // Ordinals 11 and 12 use the outgoing text whatever the direction.
                11 ->
                    appResources.getFormattedString(R.string.res_Feed_RTC_Outgoing_Temporarily_Unavailable_Phone, line2)

                12 ->
                    appResources.getFormattedString(R.string.res_Feed_RTC_Outgoing_Unknown_Phone, line2)

                else -> line2 ?: appResources.getFormattedString(R.string.res_Feed_RTC_Outgoing_Unknown_Phone, line2)
            }
            line2Text.text = line2String
        }

        open fun bindItem(item: UtcCallMsg, appResources: AppResources) {
            boundItem = item
            val callItem = item.callLogItem
            // The protobuf state is mapped to the local enum by name. A name with no matching
            // constant is logged and becomes NONE, and so does a null state.
            val callDirection = callItem.rtcState?.toString()?.let {
                try {
                    RtcStateType.valueOf(it)
                } catch (e: IllegalArgumentException) {
                    AppLogger.error("RtcTypeGetter", e)
                    RtcStateType.NONE
                }
            } ?: RtcStateType.NONE
            val sentByMe = callItem.sentByMe
            val redirectingUser = callItem.redirectingUser
            val redirectedToUser = callItem.redirectedToUser

            // Ordinal 1 always gets the gray missed icon, while ordinal 3 gets it only for my own
            // calls. Every state not listed picks the outgoing or incoming icon by sentByMe.
            stateIcon.setImageResource(when (callDirection.ordinal) {
                0, 4, 6 -> R.drawable.icon_call_log_failed_call

                1 -> R.drawable.icon_call_log_missed_call_gray

                3 -> {
                    if (sentByMe) R.drawable.icon_call_log_missed_call_gray else R.drawable.icon_call_log_missed_call
                }
                else -> if (sentByMe) R.drawable.icon_call_log_outgoing_call else R.drawable.icon_call_log_icoming_call
            })

            callItem.peerUser?.let {
                var displayName = it.displayName
                val phoneNumber = it.phoneNumber
                val unknown = itemView.getResources().getString(R.string.res_Unknown)
                if (displayName.isNullOrEmpty() || displayName.equals(unknown, true)) {
                    displayName = phoneNumber
                }
                bindCallInfo(callDirection, sentByMe, displayName, phoneNumber, appResources)
            } ?: run {
                line1Text.text = null
                line2Text.text = null
            }

            // Uses the same ordinals that get state texts in bindCallInfo; among them, received
            // calls use the red resource and my own use charcoal.
            val colorId = when (callDirection.ordinal) {
                1, 3, 4, 8, 9, 11, 12 ->
                    if (sentByMe) R.color.charcoal else R.color.red

                else ->
                    R.color.charcoal
            }
            line1Text.setTextColor(appResources.getInteger(colorId))

            // Redirected From and To
            if (redirectingUser != null) {
                // Visibility is set in both branches because holders are recycled across rows.
                redirectedFromText.text = appResources.getFormattedString(R.string.res_CallLogRedirectedFrom, formatUserLabel(redirectingUser))
                redirectedFromText.visibility = View.VISIBLE
            } else {
                redirectedFromText.visibility = View.GONE
            }

            if (redirectedToUser != null) {
                redirectedToText.text = appResources.getFormattedString(R.string.res_CallLogRedirectedTo, formatUserLabel(redirectedToUser))
                redirectedToText.visibility = View.VISIBLE
            } else {
                redirectedToText.visibility = View.GONE
            }

            // Shows the time elapsed since the record's creationTime, via the formatter made in
            // init.
            timestampText.text = timestampFormatter.formatElapsed(callItem.creationTime)
        }

        /**
         * With displayName "Ann" and phoneNumber "555" this returns "Ann (555)"; with a null or
         * empty name it returns "555".
         */
        fun formatUserLabel(user: User): String {
            var label: String = user.phoneNumber

            if (!user.displayName.isNullOrEmpty()) {
                label = user.displayName + " (" + user.phoneNumber + ")"
            }
            return label
        }
    }

    /**
     * Used for voicemail rows. It keeps the base holder's icon, color, redirect and timestamp
     * handling.
     */
    class VoiceMailViewHolder(itemView: View, listener: CallLogFeedAdapter.ClickListener) : CallMsgViewHolder(itemView, listener) {

        private val voiceMailPlayer: AudioPlayerWidget

        override fun bindCallInfo(state: RtcStateType, sentByMe: Boolean, line1: String?, line2: String?, appResources: AppResources) {
            // Voicemail rows show both lines as given, without call state texts
            line1Text.text = line1
            line2Text.text = line2

        }

        /**
         * The base class binds first so that boundItem and the shared views are set before the
         * audio is attached.
         */
        override fun bindItem(item: UtcCallMsg, appResources: AppResources) {
            super.bindItem(item, appResources)
            voiceMailPlayer.attachedAudioItem = item.voiceMail
        }

        init {
            val overflowButton = itemView.findViewById<ImageView>(R.id.options_btn)
            voiceMailPlayer = itemView.findViewById(R.id.voicemail)
            // A new popup is built on each tap. Only the delete entry is consumed, and it reports
            // onCallItemLongClick; any other entry returns false.
            overflowButton.setOnClickListener { view: View ->
                val popupMenu = PopupMenu(view.context, view, Gravity.BOTTOM or Gravity.START)
                popupMenu.setOnMenuItemClickListener { item: MenuItem ->
                    var consumed = false
                    when (item.itemId) {
                        R.id.action_conversation_item_delete -> {
                            consumed = true
                            boundItem?.let {
                                listener.onCallItemLongClick(it)
                            }
                        }
                    }
                    consumed
                }
                popupMenu.menuInflater.inflate(R.menu.popup_menu_voicemail, popupMenu.menu)
                popupMenu.show()
            }

            val logItem = itemView.findViewById<View>(R.id.call_log_item)
            // Taps on this inner view report onVoicemailItemClick, the same callback as the root
            // view's click in the base init.
            logItem.setOnClickListener { view : View ->
                boundItem?.let {
                    listener.onVoicemailItemClick(it)
                }
            }
        }

        companion object {
            const val DEFAULT_INDEX = 0
        }
    }
}
