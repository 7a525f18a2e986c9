/*
 * Binds a call row in a selector list and styles it from the call's state. bind lets the
 * superclass fill the common row first, then does more work only for CallSelectorItem. It resolves
 * the state into ACTIVE_RTC, OTHER_RTC or NORMAL styling through applyStyle, then sets the
 * timestamp and title. Last, it may override the description while a recording runs. The
 * CallRecordingStore comes from the application component in the constructor, so the view's
 * context must belong to a CircuitApplication.
 */
package unnamed

import android.text.TextUtils
import android.view.View
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.common.util.call.CallStateEnum
import net.mirivio.protobuf.rtc.RecordingInfo

class CallItemViewHolder(view: View, m: AvatarLoader, i: SpanFactory) : SelectorMessageViewHolder(view, m, i) {

    private val itemDivider: View by bindView(R.id.conversation_item_divider)
    private val txtNotifications: View by bindView(R.id.conversationMessageCount)
    private val failedImage: View by bindView(R.id.conversation_failed_image)

    /**
     * Assigned in init; any other application class throws before this can be read.
     */
    lateinit var callRecordingStore: CallRecordingStore

    init {
        val context = view.context
        val application = context.applicationContext
        if (application is CircuitApplication) {
            val appComponent = application.appComponent
            val component = appComponent as AppComponent
            callRecordingStore = component.getCallRecordingStore()
        } else {
            // A foreign application class fails construction with a message naming the expected
            // and the actual class.
            throw ClassCastException(StringBuilder("Expected value type ")
                    .append(CircuitApplication::class.java.canonicalName)
                    .append(". Actual is ")
                    .append(application?.javaClass?.canonicalName).toString())
        }
    }

    override fun <T : SelectorItem> bind(item: T) {
        super.bind(item)
        // Other item types keep only the superclass binding.
        if (item !is CallSelectorItem) return
        // Null means the call has no state. True means an Active or non-Idle call that got RTC
        // styling. False means an Idle or unrecognised state.
        var conversationActive: Boolean? = null
        val call = item.call
        messageCount2.visibility = View.GONE
        avatarLoader.loadAvatar(item.avatar, avatarView2)
        ConversationUtils.setConversationBadge(
            conferenceTypeIcon,
            item.conversationType,
            item.enabled
        )
        val conversationCallState: CallStateEnum?
        val activeCallString: String
        if (call.state != null) {
            conversationCallState = CallStateEnum.fromName(call.state.name)
            val context = itemView.context
            // The state's ui field names a string resource that is looked up at runtime; an
            // unknown name gives 0 and so empty text. Only when ui is empty does Active fall back
            // to res_ActiveCall.
            activeCallString = if (!TextUtils.isEmpty(call.state.ui)) {
                val textResId = context.resources.getIdentifier(
                    call.state.ui,
                    "string",
                    context.packageName
                )
                if (textResId != 0) context.getString(textResId) else ""
            } else if (CallStateEnum.Active == conversationCallState) {
                context.getString(R.string.res_ActiveCall)
            } else ""
            conversationActive = true
            if (conversationCallState != null && CallStateEnum.Active == conversationCallState) {
                applyStyle(CallSelectorStyles.ACTIVE_RTC, activeCallString)
            } else if (conversationCallState != null && CallStateEnum.Idle != conversationCallState) {
                applyStyle(CallSelectorStyles.OTHER_RTC, activeCallString)
            } else {
                conversationActive = false
            }
        } else conversationCallState = null

        // The no-state and the idle/unknown cases both fall back to NORMAL styling and the item's
        // own short description, because applyStyle gets null text.
        if (conversationActive == null || !conversationActive) {
            applyStyle(CallSelectorStyles.NORMAL, null)
            setTextWithSpans(shortDescription2, item.shortDescription)
        }
        if (call.state != null) {
            // A call with establishedTime 0 shows the current time; a call with no state shows the
            // item's sort time instead.
            val time = if (call.establishedTime == 0L)
                System.currentTimeMillis()
            else
                call.establishedTime
            time2.text = timestampFormatter.format(time)
        } else {
            time2.text = timestampFormatter.format(item.sortTime)
        }
        setTextWithSpans(title2, item.title)
        // The recording text, red colour and icon override the style only when the item reports
        // STARTED and the store also reports an active recording.
        if (item.recordingState == RecordingInfo.State.STARTED) {
            if (callRecordingStore.isRecordingActive()) {
                shortDescription2.text = itemView.context.getString(R.string.res_ConferenceRecording)
                shortDescription2.setTextColor(itemView.context
                        .getColor(R.color.red))
                shortDescription2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.call_recording_circle, 0, 0, 0)
            }
        }
    }

    /**
     * Sets background, colours and icon from the style. s replaces the description only when it is
     * non-empty, so empty text keeps whatever was there before. Styles without details hide the
     * counter, failure image, divider and draft marker, and this method never makes them visible
     * again.
     */
    private fun applyStyle(style: CallSelectorStyles, s: String?) {
        itemView.setBackgroundResource(style.backgroundRes)
        title2.setTextColor(itemView.context.getColor(style.titleColor))
        shortDescription2.setTextColor(itemView.context.getColor(style.descriptionColor))
        shortDescription2.setCompoundDrawablesWithIntrinsicBounds(style.descriptionIcon, 0, 0, 0)
        if (s != null && !s.isEmpty()) {
            shortDescription2.text = s
        }
        time2.setTextColor(itemView.context.getColor(style.timeColor))
        if (!style.showDetails) {
            txtNotifications.visibility = View.GONE
            failedImage.visibility = View.GONE
            itemDivider.visibility = View.GONE
            draftIndicator2.visibility = View.GONE
        }
    }

    companion object
}
