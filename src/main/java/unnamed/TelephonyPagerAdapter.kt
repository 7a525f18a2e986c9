/*
 * Serves one TelephonyStateLayout page per CallSnapshot in items for a pager. instantiateItem
 * inflates a layout, binds it through bindCallState, adds it to the container and records it in
 * layoutsByKey under the snapshot's callId; destroyItem removes it from both. getItemPosition maps
 * a live layout back to its snapshot's index, so pages whose call has left items are dropped.
 * getLayout lets callers reach a live page and rebind it with bindCallState.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.torrovo.circuit.R
import com.torrovo.circuit.common.util.call.CallStateEnum
import com.torrovo.circuit.common.util.call.ParticipantCallStateEnum
import com.torrovo.circuit.ncm.call.ui.TelephonyStateLayout
import net.mirivio.protobuf.call.Call
import net.mirivio.protobuf.call.RtcParticipant

class TelephonyPagerAdapter : PagerAdapter() {
    /**
     * The list order fixes page positions, and callId links each snapshot to its layout.
     */
    var items: List<CallSnapshot> = emptyList()

    /**
     * Holds only the layouts that are currently instantiated; insertion order matters because
     * getItemPosition keeps the last match.
     */
    internal val layoutsByKey: MutableMap<String, TelephonyStateLayout> =
        LinkedHashMap()

    override fun getCount(): Int = items.size

    /**
     * Example: a layout stored under "b" with items [a, b] gives 1. Once "b" leaves items, or the
     * layout isn't stored, POSITION_NONE tells the pager to destroy the page.
     */
    override fun getItemPosition(targetObject: Any): Int {
        // the last layout entry matching the object decides the position
        var position = -1
        for ((key, value) in layoutsByKey) {
            if (value == targetObject) {
                // When items hold duplicate callIds, the index of the first one is used.
                position = items.indexOfFirst { it.callId == key }
            }
        }
        return if (position == -1) PagerAdapter.POSITION_NONE else position
    }

    override fun destroyItem(containerView: ViewGroup, position: Int, rawObject: Any) {
        // Only layouts returned by instantiateItem are expected; any other object throws, naming
        // both classes.
        val layout = rawObject as? TelephonyStateLayout
            ?: throw ClassCastException("Expected value type ${TelephonyStateLayout::class.java.canonicalName}. Actual is ${rawObject.javaClass.canonicalName}")
        // Removing through the values view drops the first entry holding this layout, so no callId
        // is needed.
        layoutsByKey.values.remove(layout)
        containerView.removeView(layout)
    }

    override fun instantiateItem(containerView: ViewGroup, position: Int): Any {
        val item = items[position]
        val layoutInflater = LayoutInflater.from(containerView.context)
        // Inflated without a parent, so the explicit addView below attaches it.
        val rawLayout = layoutInflater.inflate(R.layout.telephony_state_layout_blank, null)
        val layout = rawLayout as? TelephonyStateLayout
            ?: throw ClassCastException("Expected value type ${TelephonyStateLayout::class.java.canonicalName}. Actual is ${rawLayout?.javaClass?.canonicalName}")

        layout.setSecondaryParticipantAvatar(false)
        bindCallState(layout, item)

        containerView.addView(layout)
        // A second snapshot with the same callId replaces the earlier mapping, which leaves the
        // older layout out of getLayout and getItemPosition.
        layoutsByKey[item.callId] = layout
        return layout
    }

    override fun isViewFromObject(view: View, rawObject: Any): Boolean {
        // instantiateItem returns the view itself, so the page and its key object are one object.
        return view == rawObject
    }

    /**
     * Null when no page for callId is currently instantiated.
     */
    fun getLayout(callId: String): TelephonyStateLayout? {
        return layoutsByKey[callId]
    }

    /**
     * Refreshes every part of one page from a snapshot: avatar, hold overlay, name lines,
     * forwarding text and call state. It can be called again on a live layout obtained from
     * getLayout.
     */
    fun bindCallState(
        layout: TelephonyStateLayout,
        call: CallSnapshot,
    ) {
        val isCallHeldByLocalUser = call.hasLocalHoldAction
        val isCallActive = call.isActiveCall

        updateTelephonyAvatarDrawable(isCallHeldByLocalUser, isCallActive, layout)

        // show on hold overlay
        showOnHold(isCallHeldByLocalUser, layout)
        // show meeting participants if merged call
        updateTelephonyAvatarTexts(layout, call.call, call.participants.isNotEmpty(), call.participants)
        // update status msg if call is forwarded
        updateCallRedirectionInfo(layout, call.call)
        // update call info layouts
        layout.setCallStateWrapper(getCallState(call.call, layout.getContext()))
    }

    /**
     * show on hold overlay depending on [isOnHold] value
     *
     * @param isOnHold flag to indicate whether call is on hold or not
     * @param layout   [TelephonyStateLayout] view instance
     */
    private fun showOnHold(isOnHold: Boolean, layout: TelephonyStateLayout) {
        AppLogger.debug("TelephonyStateLayout", "showOnHold(): isVisible = %s", isOnHold)

        layout.binding.onHold.visibility = if (isOnHold) View.VISIBLE else View.GONE
    }

    /**
     * replace a calls [TelephonyStateLayout] texts
     *
     * @param layout                 [TelephonyStateLayout]
     * @param call                   [Call] for reading the current call
     * @param isMeetingCall          boolean flag to indicate whether call is meeting or not
     * @param activeParticipantsDbos participants listed when the call is merged
     */
    private fun updateTelephonyAvatarTexts(
        layout: TelephonyStateLayout,
        call: Call,
        isMeetingCall: Boolean,
        activeParticipantsDbos: List<out RtcParticipant?>,
    ) {
        val context = layout.context
        // The name line is the merged-call string when participants exist; otherwise it is the
        // peer's display name, or empty.
        val nameWrapper = if (isMeetingCall) context.getString(R.string.res_MergedCall)
        else call.peerUser?.displayName ?: ""
        // With limit 4, six participants give the first four names joined by ",\n" and then
        // ",\n..."; null entries give empty names.
        val phoneNumberWrapper =
            if (activeParticipantsDbos.isNotEmpty()) activeParticipantsDbos.joinToString(
                ",\n",
                limit = 4,
            ) { it?.displayName.orEmpty() } else call.peerUser?.phoneNumber ?: ""
        AppLogger.debug("TelephonyStateLayout", "updateTelephonyAvatarTexts()")
        val binding: TelephonyStateLayoutBinding = layout.binding
        // useNameString is true when the name is empty; in that case the number text moves to the
        // upper line and the lower line is hidden.
        val useNameString = nameWrapper.isNullOrEmpty()
        binding.telephonyLineUp.text = if (useNameString) phoneNumberWrapper else nameWrapper
        if (useNameString) {
            binding.telephonyLineDown.visibility = View.GONE
        } else {
            binding.telephonyLineDown.text = phoneNumberWrapper
            binding.telephonyLineDown.visibility = View.VISIBLE
        }
    }


    /**
     * show or hide redirection view in [TelephonyStateLayout]
     *
     * @param layout  [TelephonyStateLayout]
     * @param session [Call]
     */
    private fun updateCallRedirectionInfo(
        layout: TelephonyStateLayout,
        session: Call,
    ) {
        val context: Context = layout.context
        // A call that isn't forwarded yields null, which hides the redirection view.
        val redirectedFrom = if (session.forwarded) session.redirectingUser else null
        val redirectionInfoText: String? = redirectedFrom?.let { user ->
            val name = user.displayName
            val number = user.phoneNumber

            StringBuilder("${context.getString(R.string.res_ForwardedFrom)} ")
                .apply {
                    // Without a name the text is the prefix plus the number; otherwise it is the
                    // prefix, the name and the number in parentheses, e.g. "<prefix> Name (123)".
                    append(
                        if (name.isNullOrEmpty()) number else "$name ($number)"
                    )
                }.toString()
        }
        AppLogger.debug("TelephonyStateLayout", "updateCallRedirectionInfo()")
        // A null text leaves the old string in place, and the view is only hidden.
        redirectionInfoText?.let {
            layout.binding.redirectionInfoText.text = it
        }

        layout.binding.redirectionInfoText.visibility =
            if (redirectionInfoText == null) View.GONE else View.VISIBLE
    }

    private fun updateTelephonyAvatarDrawable(
        isCallHeldByLocalUser: Boolean,
        isCallActive: Boolean,
        layout: TelephonyStateLayout,
    ) {
        AppLogger.debug(
            "TelephonyStateLayout",
            "updateTelephonyAvatarDrawable(): isCallHeldByLocalUser = %s, isCallActive = %s",
            isCallHeldByLocalUser,
            isCallActive,
        )

        val binding: TelephonyStateLayoutBinding = layout.binding
        val context: Context = binding.avatar.getContext()

        // A call held by the local user gets the hold icon; any other call gets the searchable
        // telephony icon.
        binding.avatar.setImageDrawable(
            if (isCallHeldByLocalUser) {
                context.getDrawable(R.drawable.icon_incall_telephony_avatar_hold)
            } else {
                context.getDrawable(R.drawable.icon_telephony_conv_searchable)
            }
        )
        // Background and padding are reset on every bind.
        binding.avatar.background = null
        binding.avatar.setPadding(0, 0, 0, 0)

        binding.overlay.background =
            layout.context.getDrawable(R.drawable.bg_call_state_overlay)

        // Only an active call hides the overlay, progress wheel and connecting text; for an
        // inactive call they keep whatever state the layout already had.
        if (isCallActive) {
            binding.overlay.visibility = View.GONE
            binding.progressWheel.visibility = View.GONE
            binding.connectingString.visibility = View.GONE
            layout.showProgress(false)
        }
    }


    companion object {
        /**
         * map a call state instance to an [CallParticipantState] instance
         *
         * @param call [Call] which contains the relevant call information
         *
         * @return the [CallParticipantState] which holds the current call state wrapper
         */
        private fun getCallState(
            call: Call,
            context: Context,
        ): CallParticipantState {
            // Maps the call and its first participant to display states; no participants means
            // Connecting.
            val callState = CallStateEnum.fromCall(call)
            var participantState = call.participants?.firstOrNull()?.let { rtcParticipant ->
                ParticipantCallStateEnum.newInstance(rtcParticipant)
            } ?: ParticipantCallStateEnum.Connecting

            // An Initiated call always shows Connecting. A Busy participant in a call that isn't
            // Busy is shown as Idle: for example, an active call with a busy first participant
            // gives Idle.
            if (CallStateEnum.Initiated == callState) {
                participantState = ParticipantCallStateEnum.Connecting
            } else if (CallStateEnum.Busy != callState && ParticipantCallStateEnum.Busy == participantState) {
                participantState = ParticipantCallStateEnum.Idle
            }

            val mappedStateWrapper = CallParticipantState(null)

            mappedStateWrapper.participantCallState = participantState
            mappedStateWrapper.callState = callState
            val state = participantState.getStringId()
            // A string id of 0 means no status text, so status stays as constructed.
            if (state != 0) {
                 mappedStateWrapper.status = context.getString(state)
            }
            return mappedStateWrapper
        }


    }
}
