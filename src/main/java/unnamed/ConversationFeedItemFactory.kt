package unnamed

import android.view.View
import androidx.annotation.LayoutRes
import com.torrovo.circuit.R
import com.torrovo.circuit.linkpreview.LinkPreviewManager

/**
 * A [BaseViewHolderFactory] implementation for [MessageLinkPreviewViewHolder].
 */
class ConversationFeedItemFactory(private val avatarFactory: AvatarFactory, private val avatarLoader: AvatarLoader, private val appResources: AppResources, private val spanFactory: SpanFactory, private val linkPreviewManagerFactory: LinkPreviewManager.Factory) : BaseViewHolderFactory() {
    /**
     * Fixed at construction to ncm_conversation_feed_item_edit.
     */
    @LayoutRes
    private val layoutResId: Int

    /**
     * Creates a new instance.
     * 
     * @param avatarFactory An [AvatarFactory].
     * @param avatarLoader An [AvatarLoader].
     * @param appResources An [AppResources].
     * @param spanFactory A [SpanFactory].
     * @param linkPreviewManagerFactory A LinkPreviewManagerFactory.
     */
    init {
        layoutResId = R.layout.ncm_conversation_feed_item_edit
    }

    /**
     * Every holder receives the same dependency instances that were passed to this factory.
     */
    override fun createViewHolder(itemView: View): BaseConversationViewHolder<*> {
        return MessageLinkPreviewViewHolder(
            itemView,
            avatarFactory,
            avatarLoader,
            appResources,
            spanFactory,
            linkPreviewManagerFactory
        )
    }

    override val layoutId: Int get() {
        return layoutResId
    }
}
