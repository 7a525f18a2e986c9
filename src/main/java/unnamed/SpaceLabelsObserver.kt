/*
 * Reacts to label changes on the space details screen. Only active users see the labels button.
 */
package unnamed

import android.view.View
import com.torrovo.circuit.details.view.LabelChipGroup
import com.torrovo.circuit.details.view.LabelChipGroup.Companion.setTags
import com.torrovo.circuit.details.view.SpaceDetailsFragment

internal class SpaceLabelsObserver(private val fragment: SpaceDetailsFragment) : DataObserver<List<LabelAssignmentItem>?> {
    override fun onChanged(labels: List<LabelAssignmentItem>?) {
        // An unknown active state counts as inactive.
        val isUserActive: Boolean = fragment.spaceDetailsVM.isUserActive.value ?: false
        fragment.showLabelsButton.visibility = if (isUserActive) View.VISIBLE else View.GONE
        // The labels section appears only for an active user with at least one label; a null or
        // empty list hides it.
        if (isUserActive && labels != null && !labels.isEmpty()) {
            SpaceDetailsFragment.setLabelsSectionVisible(fragment, true)
            // The title is the localized "space labels" text followed by a colon.
            fragment.labelsTitle.setText(fragment.getString(StringResourceIds.res_SpaceLabels) + ":")
            // Titles are collected into a set, so two labels with the same title show as a single
            // chip.
            fragment.labelsView.setTags(labels.map { it.title }.toSet(), LabelChipGroup.ViewType.Label)
        } else SpaceDetailsFragment.setLabelsSectionVisible(fragment, false)
    }
}
