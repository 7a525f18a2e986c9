/*
 * Abstract factory pairing a layout id with the view holder built on views of that layout;
 * Dependencies bundles the shared collaborators handed to concrete factories.
 */
package unnamed

import android.view.View
import com.torrovo.circuit.linkpreview.LinkPreviewManager

abstract class BaseViewHolderFactory {
    abstract val layoutId: Int
    abstract fun createViewHolder(itemView: View): BaseConversationViewHolder<*>

    class Dependencies(
            @JvmField val avatarFactory: AvatarFactory,
            @JvmField val avatarLoader: AvatarLoader,
            @JvmField val appResources: AppResources,
            @JvmField val spanFactory: SpanFactory,
            @JvmField val linkPreviewManagerFactory: LinkPreviewManager.Factory
    )
}
