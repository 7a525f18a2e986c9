/*
 * Builds thread item holders for feed comment rows laid out from the feed comment layout, passing
 * on the avatar, resource, span and link preview helpers it receives.
 */
package unnamed

import android.view.View
import com.torrovo.circuit.R
import com.torrovo.circuit.linkpreview.LinkPreviewManager

internal class FeedCommentViewHolderFactory(
        private val avatarFactory: AvatarFactory,
        private val avatarLoader: AvatarLoader,
        private val appResources: AppResources,
        private val spanFactory: SpanFactory,
        private val linkPreviewManagerFactory: LinkPreviewManager.Factory
) : BaseViewHolderFactory() {
    /**
     * Feed comments reuse ThreadItemViewHolder, so changes there affect these rows too.
     */
    override fun createViewHolder(viewRoot: View): BaseConversationViewHolder<*> {
        return ThreadItemViewHolder(
                viewRoot,
                avatarFactory,
                avatarLoader,
                appResources,
                spanFactory,
                linkPreviewManagerFactory)
    }

    override val layoutId = R.layout.ncm_conversation_feed_comment
}
