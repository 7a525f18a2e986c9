package unnamed

import android.view.View
import android.view.ViewTreeObserver
import com.torrovo.circuit.details.view.LabelChipGroup

/**
 * Adds label chips one per pre-draw pass until all of them are shown or they overflow,
 * in which case the group collapses to a counter chip; then reveals the group.
 */
class LabelChipRevealListener(
    private val group: LabelChipGroup,
    private val label: String
) : ViewTreeObserver.OnPreDrawListener {

    private val DEFAULT_COUNT = LabelChipGroup.DEFAULT_COUNT

    /**
     * Returning true lets every frame draw; the listener stays attached until reveal(), so each
     * pass changes at most one chip.
     */
    override fun onPreDraw(): Boolean {
        when {
            // Taller than totalHeight means the chips overflow, so they collapse to the counter.
            group.measuredHeight > group.totalHeight -> {
                LabelChipGroup.collapseToCounter(group)
            }
            group.childCount < group.tagCount -> {
                // When collapsed, the last child must be the counter chip; it is added hidden when
                // absent.
                if (group.collapsed) {
                    // let's make sure that COUNTER chip is present
                    val counter = group.getChildAt(group.childCount - 1)
                    when {
                        counter != null && counter.tag == "COUNTER_TAG" -> {
                            if (group.measuredHeight > group.totalHeight) {
                                LabelChipGroup.collapseToCounter(group)
                            } else {
                                reveal()
                            }
                        }
                        else -> {
                            LabelChipGroup.addHiddenCounter(group, label)
                        }
                    }
                } else {
                    // The child count indexes tagNames, so chips follow tagNames order.
                    LabelChipGroup.addChip(
                        group,
                        group.tagNames.elementAt(group.childCount),
                        label
                    )
                }
            }
            else -> {
                reveal()
            }
        }
        return true
    }

    private fun reveal() {
        group.visibility = View.VISIBLE
        group.viewTreeObserver.removeOnPreDrawListener(this)
        group.overflowing = true
    }
}
