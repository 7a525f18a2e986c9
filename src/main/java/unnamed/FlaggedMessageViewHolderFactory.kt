/*
 * Builds flagged-message view holders that all share the avatar, resource, span and link preview
 * dependencies given to this factory.
 */
package unnamed

import android.view.View
import com.torrovo.circuit.R
import com.torrovo.circuit.linkpreview.LinkPreviewManager

class FlaggedMessageViewHolderFactory(
    private val avatarFactory: AvatarFactory,
    private val avatarLoader: AvatarLoader,
    private val appResources: AppResources,
    private val spanFactory: SpanFactory,
    private val linkPreviewManagerFactory: LinkPreviewManager.Factory
) : ViewHolderFactory() {

    /**
     * Each view holder is a FlaggedMessageViewHolder given all the dependencies this factory holds.
     */
    override fun createViewHolder(itemView: View): FlaggedItemViewHolder<*> {
        return FlaggedMessageViewHolder(
            itemView,
            avatarFactory,
            avatarLoader,
            appResources,
            spanFactory,
            linkPreviewManagerFactory
        )
    }

    /**
     * Pairs each holder made here with the ncm_flagged_message layout.
     */
    override fun getLayoutId() = R.layout.ncm_flagged_message
}
