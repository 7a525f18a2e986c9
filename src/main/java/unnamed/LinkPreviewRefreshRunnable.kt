/*
 * A Runnable that fills the edit-message link preview area. It takes the first internet preview
 * from the fragment's thread item and the first shared preview from state. For each one it finds,
 * it shows the preview through the manager, makes the container visible, and binds it to the
 * current input text. When both exist, both are shown in turn, and the shared preview is applied
 * second.
 */
package unnamed

import android.view.View
import com.torrovo.circuit.focusedmode.editmessage.EditMessageFragment
import com.torrovo.circuit.linkpreview.CircuitSharedPreview
import com.torrovo.circuit.linkpreview.InternetSharedPreview

internal class LinkPreviewRefreshRunnable(
    private val fragment: EditMessageFragment,
    private val state: ThreadListItem
) : Runnable {

    override fun run() {
        var preview: InternetSharedPreview? = null
        val internetPreviews: List<InternetSharedPreview>? =
            fragment.threadItem?.internetSharedPreviews
        if (internetPreviews != null) {
            preview = internetPreviews.firstOrNull()
        }
        // Null sharedItems is treated as an empty list.
        val previews: List<CircuitSharedPreview?> = state.sharedItems ?: emptyList()
        preview?.let {
            fragment.editMessageLinkPreviewManager.showInternetPreview(
                it, true, fragment.urlClickListener
            )
            fragment.binding.replyLayout.editMessageLinkPreviewContainer.visibility = View.VISIBLE
            fragment.previewPresenter.bindInternetPreview(it, fragment.inputText.text)
        }
        if (!previews.isEmpty()) {
            // If the first entry is null, nothing is shown, and later entries are not tried.
            val previewTry = previews.getOrNull(0)
            previewTry?.let {
                fragment.editMessageLinkPreviewManager.showSharedPreview(
                    it, fragment.urlClickListener
                )
                fragment.binding.replyLayout.editMessageLinkPreviewContainer.visibility = View.VISIBLE
                fragment.previewPresenter.bindSharedPreview(it, fragment.inputText.text)
            }
        }
    }
}
