/*
 * Supplies the flagged voicemail layout and builds a FlaggedVoicemailViewHolder for an item view,
 * handing it the shared avatar factory.
 */
package unnamed

import android.view.View
import com.torrovo.circuit.R

internal class FlaggedVoicemailHolderFactory(private val avatarFactory: AvatarFactory) : ViewHolderFactory() {

    override fun getLayoutId(): Int {
        return R.layout.ncm_flagged_voicemail
    }

    override fun createViewHolder(itemView: View): FlaggedItemViewHolder<*> {
        return FlaggedVoicemailViewHolder(itemView, avatarFactory)
    }
}
