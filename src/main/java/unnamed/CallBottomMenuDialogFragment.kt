/*
 * A bottom-sheet style dialog that offers call actions, each one a TextView looked up by its id in
 * the call_bottom_menu layout. newInstance puts an array of CallMenuItem into the arguments under
 * "ARG_MENU_ITEMS". onViewCreated reads that array back and uses it to set the visibility and
 * enabled state of the matching views. All thirteen items share one click listener, which reports
 * the clicked view's id to the listener and then dismisses the dialog. onAttach picks up the
 * listener and onDetach clears it. The hide and update methods change visibility later, once the
 * view exists.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.torrovo.circuit.R
import kotterknife.Binder

class CallBottomMenuDialogFragment : BaseDialogFragment() {
    private val binder: Binder = createBinder(this)

    /**
     * One instance is attached to every item in onViewCreated, so every click takes this same
     * path.
     */
    val clickListener: ItemClickListener = ItemClickListener()
    /**
     * Null when neither the parent fragment nor the host context implements
     * IndexSelectionListener; clicks then only dismiss the dialog.
     */
    var listener: IndexSelectionListener? = null

    val continueRecordingItem: TextView by binder.c(R.id.action_continue_recording)
    val disableIncomingVideoItem: TextView by binder.c(R.id.action_disable_incoming_video)
    val dialInItem: TextView by binder.c(R.id.action_dial_in)
    val enableIncomingVideoItem: TextView by binder.c(R.id.action_enable_incoming_video)
    val muteOtherParticipantsItem: TextView by binder.c(R.id.action_mute_other_participants)
    val recordThisVideoItem: TextView by binder.c(R.id.action_record_this_video)
    val resumeTranscriptionItem: TextView by binder.c(R.id.action_resume_transcription)
    val startRecordingItem: TextView by binder.c(R.id.action_start_recording)
    val startScreenSharingItem: TextView by binder.c(R.id.action_start_screen_sharing)
    val startTranscriptionItem: TextView by binder.c(R.id.action_start_transcription)
    val stopRecordingItem: TextView by binder.c(R.id.action_stop_recording)
    val stopScreenSharingItem: TextView by binder.c(R.id.action_stop_screen_sharing)
    val stopTranscriptionItem: TextView by binder.c(R.id.action_stop_transcription)

    inner class ItemClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            val indexSelectionListener = this@CallBottomMenuDialogFragment.listener
            if (indexSelectionListener != null) {
                // The "index" passed on is the clicked view's resource id, so receivers compare it
                // against the R.id.action_* ids.
                indexSelectionListener.onIndexSelected(view.id)
            }
            // The dialog is dismissed after every click, whether or not a listener received it.
            this@CallBottomMenuDialogFragment.dismiss()
        }
    }

    companion object Factory {
        /**
         * Only items listed in visibleItems get their state set; every other item keeps the state
         * the inflated layout gives it.
         */
        fun newInstance(visibleItems: Array<CallMenuItem>): CallBottomMenuDialogFragment {
            val fragment = CallBottomMenuDialogFragment()
            // This key must match the one read in onViewCreated, or no item state is applied.
            fragment.setArguments(BundleBuilder.bundleOf(Pair("ARG_MENU_ITEMS", visibleItems)))
            return fragment
        }
    }

    /**
     * Does nothing when there is no view, because the bound item views are looked up from it.
     */
    fun hideRecordingItems() {
        if (getView() == null) {
            return
        }
        stopRecordingItem.setVisibility(View.GONE)
        continueRecordingItem.setVisibility(View.GONE)
        startRecordingItem.setVisibility(View.GONE)
        recordThisVideoItem.setVisibility(View.GONE)
    }

    fun hideIncomingVideoItems() {
        if (getView() == null) {
            return
        }
        enableIncomingVideoItem.setVisibility(View.GONE)
        disableIncomingVideoItem.setVisibility(View.GONE)
    }

    fun hideScreenSharingItems() {
        if (getView() == null) {
            return
        }
        startScreenSharingItem.setVisibility(View.GONE)
        stopScreenSharingItem.setVisibility(View.GONE)
    }

    /**
     * Disabling also greys a TextView's text, but enabling only sets the flag and leaves the text
     * colour as it is.
     */
    fun setItemEnabled(item: View, enabled: Boolean) {
        item.setEnabled(enabled)
        if (!enabled && (item is TextView)) {
            item.setTextColor(Color.GRAY)
        }
    }

    /**
     * Each flag drives its own item, so several items can show at once.
     */
    fun updateTranscriptionVisibility(isTranscribing: Boolean, canResume: Boolean, canStart: Boolean) {
        if (getView() == null) {
            return
        }
        // Example: isTranscribing=true, canResume=false, canStart=false shows only stop; all three
        // true shows all three items.
        stopTranscriptionItem.setVisibility(if (isTranscribing) View.VISIBLE else View.GONE)
        resumeTranscriptionItem.setVisibility(if (canResume) View.VISIBLE else View.GONE)
        startTranscriptionItem.setVisibility(if (!canStart) View.GONE else View.VISIBLE)
    }

    fun updateIncomingVideoVisibility(isIncomingVideoActive: Boolean, canToggleIncomingVideo: Boolean) {
        if (getView() == null) {
            return
        }
        // Example: canToggle=true and active=true hides enable and shows disable; canToggle=false
        // hides both, whatever the active flag is.
        if (canToggleIncomingVideo) {
            enableIncomingVideoItem.setVisibility(if (!isIncomingVideoActive) View.VISIBLE else View.GONE)
            disableIncomingVideoItem.setVisibility(if (!isIncomingVideoActive) View.GONE else View.VISIBLE)
            return
        }
        hideIncomingVideoItems()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment that implements the interface takes precedence over the host context.
        val parentFragment = getParentFragment()
        if (parentFragment is IndexSelectionListener) {
            this.listener = parentFragment as IndexSelectionListener
        } else if (context is IndexSelectionListener) {
            this.listener = context as IndexSelectionListener
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment machinery adds the returned view itself.
        return inflater.inflate(R.layout.call_bottom_menu, container, false)
    }

    override fun onDestroyView() {
        AppLogger.info("CallBottomMenuDialogFragment", "onDestroyView")
        super.onDestroyView()
    }

    override fun onDetach() {
        this.listener = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.info("CallBottomMenuDialogFragment", "onViewCreated")
        super.onViewCreated(view, savedInstanceState)
        // Every item gets the listener, including items that are absent from the arguments.
        dialInItem.setOnClickListener(clickListener)
        stopRecordingItem.setOnClickListener(clickListener)
        startRecordingItem.setOnClickListener(clickListener)
        continueRecordingItem.setOnClickListener(clickListener)
        recordThisVideoItem.setOnClickListener(clickListener)
        enableIncomingVideoItem.setOnClickListener(clickListener)
        disableIncomingVideoItem.setOnClickListener(clickListener)
        startScreenSharingItem.setOnClickListener(clickListener)
        stopScreenSharingItem.setOnClickListener(clickListener)
        muteOtherParticipantsItem.setOnClickListener(clickListener)
        stopTranscriptionItem.setOnClickListener(clickListener)
        startTranscriptionItem.setOnClickListener(clickListener)
        resumeTranscriptionItem.setOnClickListener(clickListener)
        val bundle = getArguments()
        val parcelableArray = bundle?.getParcelableArray("ARG_MENU_ITEMS")
        // With no arguments or no array, all items keep their layout state.
        if (parcelableArray == null) {
            return
        }
        val length = parcelableArray.size
        for (i in 0 until length) {
            val item = parcelableArray[i]
            // Elements that are not CallMenuItem are skipped.
            if (item is CallMenuItem) {
                val menuItem = item
                // Example: itemId=R.id.action_dial_in with visible=true and enabled=false shows
                // dialInItem disabled and grey. An id with no matching view is skipped, and when
                // ids repeat the last entry wins.
                val itemView = when(menuItem.itemId) {
                    R.id.action_continue_recording -> continueRecordingItem
                    R.id.action_dial_in -> dialInItem
                    R.id.action_disable_incoming_video -> disableIncomingVideoItem
                    R.id.action_enable_incoming_video -> enableIncomingVideoItem
                    R.id.action_mute_other_participants -> muteOtherParticipantsItem
                    R.id.action_record_this_video -> recordThisVideoItem
                    R.id.action_resume_transcription -> resumeTranscriptionItem
                    R.id.action_start_recording -> startRecordingItem
                    R.id.action_start_screen_sharing -> startScreenSharingItem
                    R.id.action_start_transcription -> startTranscriptionItem
                    R.id.action_stop_recording -> stopRecordingItem
                    R.id.action_stop_screen_sharing -> stopScreenSharingItem
                    R.id.action_stop_transcription -> stopTranscriptionItem
                    else -> null
                } ?: continue
                itemView.setVisibility(if (menuItem.visible) View.VISIBLE else View.GONE)
                setItemEnabled(itemView, menuItem.enabled)
            }
        }
    }
}
