/*
 * Mirrors draft changes into the focused-mode screen. A null draft clears the attachments and
 * removes the adapter's draft item. A non-null draft is rendered from HTML into the input field
 * and stored in the adapter. In both cases the adapter is given a fresh copy of its current items.
 */
package unnamed

import android.text.SpannableString
import android.text.SpannableStringBuilder
import androidx.core.text.HtmlCompat
import com.torrovo.circuit.core.helpers.CircuitContentTagHandler
import com.torrovo.circuit.draft.SpaceDraftItem
import com.torrovo.circuit.focusedmode.FocusedModeFragment

/**
 * Shows draft item updates in the input field and in the adapter.
 */
class DraftItemObserver(private val fragment: FocusedModeFragment) : Consumer<SpaceDraftItem?> {
    override fun accept(item: SpaceDraftItem?) {
        when (item) {
            // Draft item needs to be reset
            null -> {
                fragment.spacesSharedVM.clearAttachments(false, false)
                fragment.adapter.apply {
                    draftItem = null
                    submitItems(items.toList())
                }
            }
            else -> with(fragment.binding.inputLayout.inputLayoutText) {
                val tagHandler = CircuitContentTagHandler(true, fragment.spanFactory)
                // Parses the draft's HTML with the app's tag handler, so custom tags become spans
                // before span post-processing.
                val spannableString = SpannableString(HtmlCompat.fromHtml(item.newContent, HtmlCompat.FROM_HTML_MODE_LEGACY, null, tagHandler))
                SpannableUtil.processSpans(spannableString)
                var spannableContent = SpannableStringBuilder(spannableString)
                // Keep the trailing whitespace of the draft
                if (item.isLastWhitespace) {
                    spannableContent = spannableContent.append(" ")
                }
                setText(spannableContent)
                // Focus and a cursor at the end are restored only if the keyboard was open before,
                // so the field doesn't take focus otherwise.
                if (fragment.focusedModeVM.wasKeyboardOpen) {
                    requestFocus()
                    setSelection(length())
                }

                fragment.previewPresenter.setContent(fragment.binding.inputLayout.inputLayoutText.editableText)
                fragment.adapter.apply {
                    draftItem = item
                    submitItems(items.toList())
                }
            }
        }
    }
}
