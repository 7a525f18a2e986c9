/*
 * On each draw pass, when the chip group reports overflow and its measured height exceeds
 * totalHeight, collapses the chips to a counter and adds a hidden-count chip for the given label.
 */
package unnamed

import android.view.ViewTreeObserver
import com.torrovo.circuit.details.view.LabelChipGroup

class LabelChipDrawListener(
    private val chipGroup: LabelChipGroup,
    private val label: String
) :
    ViewTreeObserver.OnDrawListener {
    override fun onDraw() {
        if (chipGroup.overflowing) {
            if (chipGroup.measuredHeight > chipGroup.totalHeight) {
                LabelChipGroup.collapseToCounter(chipGroup)
                LabelChipGroup.addHiddenCounter(chipGroup, label)
            }
        }
    }
}
