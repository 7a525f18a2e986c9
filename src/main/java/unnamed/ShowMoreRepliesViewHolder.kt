/*
 * Drives the show-more-replies row of a comment thread. bind reads the thread id and reply flags
 * from a ToggleControl and picks the row's visibility and label. showLoading and hideLoading
 * switch the spinner and clickability only for the currently bound thread id.
 */
package unnamed

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.torrovo.circuit.R
import com.torrovo.circuit.widgets.AnimatedVectorView

class ShowMoreRepliesViewHolder(view: View) {

    private val rightContentContainer: View
    private val showMoreTextView: TextView
    private val loadingSpinner: AnimatedVectorView
    private val showMoreRepliesContainer: View
    private var feedItem: ToggleControl? = null
    internal var threadId: String? = null
    internal var isShowingReplies: Boolean = false
    internal var hasMoreReplies: Boolean = false 

    init {
        showMoreRepliesContainer = view.findViewById(R.id.show_more_replies)
        rightContentContainer = view.findViewById(R.id.rightContentContainer)
        showMoreTextView = view.findViewById(R.id.showMoreTextView)
        loadingSpinner = view.findViewById(R.id.loading_spinner)
    }

    fun hideLoading(threadId: String) {
        // Calls for any other thread are ignored, so a late result for a holder's earlier thread
        // does not change the recycled holder.
        if (TextUtils.equals(this.threadId, threadId)) {
            loadingSpinner.setAnimating(false)
            rightContentContainer.isEnabled = true
        }
    }

    fun setOnClickListener(onClickListener: View.OnClickListener) {
        rightContentContainer.setOnClickListener(onClickListener)
    }

    fun showLoading(threadId: String) {
        if (TextUtils.equals(this.threadId, threadId)) {
            loadingSpinner.setAnimating(true)
            rightContentContainer.isEnabled = false
        }
    }

    fun bind(extendedCommentableFeedItemPar: ToggleControl) {
        feedItem = extendedCommentableFeedItemPar
        threadId = feedItem!!.getThreadId()
        hasMoreReplies = feedItem!!.isExpanded2()
        this.isShowingReplies = feedItem!!.isPlaying()

        // The row is hidden when there are no replies, or when replies are neither shown nor more
        // are available; for example, showing replies with none left gives Show less.
        if (!feedItem!!.hasReplies() || !isShowingReplies && !hasMoreReplies) {
            showMoreRepliesContainer.visibility = View.GONE

        } else if (!isShowingReplies) {
            showMoreRepliesContainer.visibility = View.VISIBLE
            showMoreTextView.setText(R.string.res_ShowMoreReplies)
        } else {
            showMoreRepliesContainer.visibility = View.VISIBLE
            showMoreTextView.setText(if (!hasMoreReplies) R.string.res_ShowLess else R.string.res_ShowMoreReplies)
        }

        // Binding always resets to the idle state, dropping any spinner left from an earlier
        // thread.
        loadingSpinner.setAnimating(false)
        rightContentContainer.isEnabled = true
    }
}
