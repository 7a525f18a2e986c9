/*
 * Supplies the edit-item layout of the conversation feed and builds a PostItemViewHolder for it.
 * The holder receives the avatar, resource, span and link-preview dependencies given to this
 * factory.
 */
package unnamed

import android.view.View
import com.torrovo.circuit.R
import com.torrovo.circuit.linkpreview.LinkPreviewManager

class ConversationEditItemFactory(
    private val avatarFactory: AvatarFactory,
    private val avatarLoader: AvatarLoader,
    private val appResources: AppResources,
    private val spanFactory: SpanFactory,
    private val linkPreviewManagerFactory: LinkPreviewManager.Factory
) : BaseViewHolderFactory() {

    override val layoutId = R.layout.ncm_conversation_feed_item_edit

    /**
     * Each call creates a new holder, and the factory keeps no reference to it.
     */
    override fun createViewHolder(itemView: View): BaseConversationViewHolder<*> =
        PostItemViewHolder(
            itemView,
            avatarFactory,
            avatarLoader,
            appResources,
            spanFactory,
            linkPreviewManagerFactory
        )

    /**
     * Returns the same value as layoutId.
     */
    fun getLayoutResId(): Int =
        layoutId
}
