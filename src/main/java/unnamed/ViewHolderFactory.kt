package unnamed

import android.view.View
import com.torrovo.circuit.adapters.FeedListItemType
import com.torrovo.circuit.linkpreview.LinkPreviewManager

/**
 * Makes the rows of the flagged items' list (FlaggedAdapter) for one kind of item: the layout to inflate and
 * the view holder that binds it.
 */
abstract class ViewHolderFactory {
    abstract fun getLayoutId(): Int

    abstract fun createViewHolder(itemView: View): FlaggedItemViewHolder<*>

    /**
     * Holds what the row factories need and hands out the factory of each item type: voicemails, started
     * and ended calls, and flagged messages for every other type.
     */
    class Builder(
        private val avatarFactory: AvatarFactory,
        private val avatarLoader: AvatarLoader,
        private val appResources: AppResources,
        private val spanFactory: SpanFactory,
        private val linkPreviewManagerFactory: LinkPreviewManager.Factory
    ) {
        fun build(type: FeedListItemType): ViewHolderFactory = when (type) {
            FeedListItemType.VOICE_MAIL -> FlaggedVoicemailHolderFactory(avatarFactory)
            FeedListItemType.RTC_CALL_STARTED -> StartedCallSummaryFactory()
            FeedListItemType.RTC_CALL_ENDED -> EndedCallSummaryFactory()
            else -> FlaggedMessageViewHolderFactory(avatarFactory, avatarLoader, appResources, spanFactory, linkPreviewManagerFactory)
        }
    }
}
