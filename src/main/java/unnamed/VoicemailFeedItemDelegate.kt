/*
 * Pairs the voicemail feed layout with VoicemailViewHolder, handing each new holder the avatar
 * factory, avatar loader and app resources given at construction.
 */
package unnamed

import android.view.View
import com.torrovo.circuit.R

class VoicemailFeedItemDelegate(
        private val avatarFactory: AvatarFactory,
        private val avatarLoader: AvatarLoader,
        private val appResources: AppResources
) : BaseViewHolderFactory() {

    override fun createViewHolder(view: View) = VoicemailViewHolder(view, avatarFactory, avatarLoader, appResources)
    override val layoutId = R.layout.ncm_conversation_feed_voicemail
}
