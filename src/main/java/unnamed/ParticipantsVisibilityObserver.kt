/*
 * Restyles the participants toolbar from a Boolean stream. True gives a white background with
 * green filter and back icons, and false gives the primary color with white icons. Null values are
 * ignored, and any other non-Boolean value makes the cast throw.
 */
package unnamed

import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.details.participants.view.ConvParticipantsFragment

class ParticipantsVisibilityObserver<T>(val fragment: ConvParticipantsFragment) : Consumer<T> {
    override fun accept(t: T) {
        if(t != null) {
            if((t as Boolean)) {
                val toolbar = fragment.toolbar
                toolbar.setBackgroundColor(fragment.appResources.getColor(R.color.white))
                toolbar.overflowIcon = fragment.requireContext().getDrawable(R.drawable.icon_filter_green)
                toolbar.setCollapseIcon(R.drawable.icon_arrow_back_green)
            } else {
                val toolbar = fragment.toolbar
                toolbar.setBackgroundColor(fragment.appResources.getColor(R.color.primary))
                toolbar.overflowIcon = fragment.requireContext().getDrawable(R.drawable.icon_filter_white)
                toolbar.setCollapseIcon(R.drawable.icon_arrow_back_white)
            }
        }
    }

}
