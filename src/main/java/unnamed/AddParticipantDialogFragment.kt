/*
 * Shows a menu of conversation actions (add participant, add CMR, and add, remove or edit
 * whiteboard) and passes each tap to a listener supplied by the host before dismissing itself.
 * Which items appear is decided once in onViewCreated, from boolean fragment arguments that are
 * each read through ConversationUtils.getBooleanArg. The host must set listener before a tap for
 * the action to reach it, and the field is cleared again in onDetach.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torrovo.circuit.R

internal class AddParticipantDialogFragment : BaseDialogFragment() {
    interface ParticipantActionListener {
        fun onAddParticipant()
        fun onAddCmr()
        fun onAddWhiteboard()
        fun onRemoveWhiteboard()
        fun onEditWhiteboard()
    }

    private val binder = createBinder(this)
    private val addParticipantItem: View by binder.c(R.id.add_participant)
    private val addCMRItem: View by binder.c(R.id.add_cmr)
    private val addWhiteboardItem: View by binder.c(R.id.add_whiteboard)
    private val removeWhiteboardItem: View by binder.c(R.id.remove_whiteboard)
    private val editWhiteboardItem: View by binder.c(R.id.edit_whiteboard)

    /**
     * Assigned by the host. While it is null, tapping an item only dismisses the menu.
     */
    var listener: ParticipantActionListener? = null

    /**
     * True only when hasWhiteboard is false and canStartWhiteboard is true. For example, an
     * existing whiteboard hides the add item no matter what canStartWhiteboard says.
     */
    private fun shouldShowStartWhiteboard(): Boolean {
        val startWhiteboardIsAllowed = !ConversationUtils.getBooleanArg(this, "hasWhiteboard") &&
                ConversationUtils.getBooleanArg(this, "canStartWhiteboard")
        return startWhiteboardIsAllowed
    }

    private fun setAddWhiteboardVisible(isVisible: Boolean) {
        addWhiteboardItem.setVisibility(if (isVisible)  View.VISIBLE else View.GONE)
    }

    private fun setRemoveWhiteboardVisible(isVisible: Boolean) {
        removeWhiteboardItem.setVisibility(if (isVisible)  View.VISIBLE else View.GONE)
    }

    /**
     * The view returned by the base implementation is ignored, and the menu layout is inflated
     * without being attached to container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.add_participant_bottm_sheet_menu, container, false)
    }

    override fun onDestroyView() {
        AppLogger.info(TAG, "onDestroyView")
        super.onDestroyView()
    }

    /**
     * Dropping the reference keeps a detached fragment from calling back into its former host.
     */
    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.info(TAG, "onViewCreated")
        super.onViewCreated(view, savedInstanceState)
        addParticipantItem.setOnClickListener {
            listener?.onAddParticipant()
            dismiss()
        }
        addCMRItem.setOnClickListener {
            listener?.onAddCmr()
            dismiss()
        }
        addWhiteboardItem.setOnClickListener {
            listener?.onAddWhiteboard()
            setRemoveWhiteboardVisible(true)
            dismiss()
        }
        removeWhiteboardItem.setOnClickListener{
            listener?.onRemoveWhiteboard()
            setAddWhiteboardVisible(shouldShowStartWhiteboard())
            dismiss()
        }
        editWhiteboardItem.setOnClickListener{
            listener?.onEditWhiteboard()
            dismiss()
        }
        // With no arguments, every item keeps the visibility set in the layout.
        if (arguments != null) {
            setAddWhiteboardVisible(shouldShowStartWhiteboard())
            setRemoveWhiteboardVisible(ConversationUtils.getBooleanArg(this, "hasWhiteboard"))
            // Edit appears only when isActive is true and isInEditMode is false.
            val allowEdit = ConversationUtils.getBooleanArg(this, "isActive") &&
                    !ConversationUtils.getBooleanArg(this, "isInEditMode")
            editWhiteboardItem.setVisibility(if (allowEdit)  View.VISIBLE else View.GONE)
            val allowAddParticipant = ConversationUtils.getBooleanArg(this, "isNotTemporary")
            addParticipantItem.setVisibility(if(allowAddParticipant)  View.VISIBLE else View.GONE)
            // Add CMR also requires a conversation that is neither a group nor an extended direct
            // conversation. For example, a non-temporary group conversation shows add participant
            // but hides add CMR.
            val allowAddCmr = allowAddParticipant &&
                    !ConversationUtils.getBooleanArg(this, "isGroupOrExtendedDirectConversation")
            addCMRItem.setVisibility(if(allowAddCmr)  View.VISIBLE else View.GONE)
        }
    }

    companion object {
        private const val TAG = "AddParticipantDialogFragment"
    }
}
