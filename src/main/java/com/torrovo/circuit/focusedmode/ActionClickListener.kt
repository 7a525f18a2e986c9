/*
 * Handles clicks for the focused-mode screen; every branch casts target to FocusedModeFragment.
 * The reply branch reads the typed text, its hashtags, the link and circuit previews and the
 * shared attachments from the fragment and its view models. It then passes them all to createReply
 * in a single call.
 */
package com.torrovo.circuit.focusedmode

import android.text.Editable
import android.view.View
import com.torrovo.circuit.attachments.fileuploading.model.SpaceAttachment
import com.torrovo.circuit.linkpreview.CircuitSharedPreview
import com.torrovo.circuit.linkpreview.InternetSharedPreview
import unnamed.AppLogger
import unnamed.ConversationUtils
import unnamed.CoroutineUtils
import unnamed.HashtagTextWatcher
import kotlinx.coroutines.Job

// kind: 0 sends a reply, 1 toggles the attachment picker, 2 scrolls to the last item
class ActionClickListener(@JvmField val kind: Int, @JvmField val target: Any) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (this.kind) {
            0 -> {
                val fragment = this.target as FocusedModeFragment
                AppLogger.userAction("FocusedModeFragment", "Create reply")
                val spanWatcher: HashtagTextWatcher = fragment.hashTagTextWatcher
                // Runs before getHashtags reads the same text, so any span added at the end of the
                // line is in place when the hashtags are collected.
                spanWatcher.checkAndSpanHashtagEndOfLine(fragment.binding.inputLayout.inputLayoutText.text)
                val hashtagWatcher: HashtagTextWatcher = fragment.hashTagTextWatcher
                val hashtags: List<String> =
                    hashtagWatcher.getHashtags(fragment.binding.inputLayout.inputLayoutText.text)
                val internetPreview: InternetSharedPreview? = fragment.previewPresenter.internetPreview
                // Each preview becomes a one-item list when present and an empty list otherwise,
                // so createReply always receives lists and never null.
                val internetPreviews = if (internetPreview != null) {
                    CoroutineUtils.listOf(ConversationUtils.toSpacePreview(internetPreview))
                } else {
                    emptyList()
                }
                val circuitPreview: CircuitSharedPreview? = fragment.previewPresenter.circuitPreview
                val circuitPreviews = if (circuitPreview != null) {
                    CoroutineUtils.listOf(ConversationUtils.toSpaceAreaSharedItem(circuitPreview))
                } else {
                    emptyList()
                }
                val focusedModeVM = fragment.focusedModeVM
                val spaceId = fragment.focusedModeVM.spaceId
                val topicId = fragment.focusedModeVM.topicId
                val content: Editable = fragment.binding.inputLayout.inputLayoutText.text
                // A null attachment list from the shared holder becomes an empty list.
                val sharedAttachments: List<SpaceAttachment> =
                    fragment.spacesSharedVM.sharedSpaceItemsHolder.attachments ?: emptyList()
                // While createReplyJob is non-null the click is ignored, so repeated taps do not
                // start a second createReply.
                if (focusedModeVM.createReplyJob == null) {
                    // The view model keeps the job until the reply is sent.
                    focusedModeVM.createReply(spaceId, topicId, content, sharedAttachments, hashtags, internetPreviews, circuitPreviews)
                }
            }
            1 -> {
                val fragment = this.target as FocusedModeFragment
                // Picker visibility follows isArchived from the focused-mode view model, not any
                // state of the clicked view.
                fragment.spacesSharedVM.setAddAttachmentVisible(fragment.focusedModeVM.isArchived)
            }
            2 -> {
                val fragment = this.target as FocusedModeFragment
                // The target is the last adapter position, count minus one: 20 items scroll to
                // position 19, and an empty adapter gives -1.
                fragment.binding.focusedModeRecycler.scrollToPosition(fragment.adapter.getItemCount() - 1)
                // Hides the clicked view once the list is at the bottom.
                v.setVisibility(View.GONE)
            }
            else -> throw NullPointerException()
        }
    }
}
