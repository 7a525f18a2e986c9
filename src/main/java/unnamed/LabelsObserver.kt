/*
 * Observes a set of tag strings for the space details screen. The tags title is shown only when
 * the set is non-empty, and the set is handed to the chip group. Null values are ignored.
 */
package unnamed

import android.view.View
import com.torrovo.circuit.details.view.SpaceDetailsFragment
import com.torrovo.circuit.details.view.LabelChipGroup.Companion.setTags
import androidx.lifecycle.Observer

class LabelsObserver<T>(val fragment: SpaceDetailsFragment) : Observer<T> {

    override fun onChanged(tags: T) {
        if (tags != null) {
            @Suppress("UNCHECKED_CAST") tags as Set<String>
            fragment.tagsTitle.setVisibility(if (!tags.isEmpty()) View.VISIBLE else View.GONE)
            fragment.tagsView.setTags(tags)
        }
    }
}
