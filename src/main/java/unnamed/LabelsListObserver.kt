/*
 * Applies a new labels list to the labels screen, switching between the empty layout and the add
 * controls and reloading the adapter.
 */
package unnamed

import android.view.View
import com.torrovo.circuit.details.labels.view.LabelsFragment

class LabelsListObserver<T>(val labelsFragment: LabelsFragment): Consumer<List<*>?> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(labels: List<*>?) {
        // A null list leaves every view unchanged, including the progress bar.
        if (labels != null) {
            val empty = labels.isEmpty()
            // An empty list shows only the empty layout; a non-empty list hides it and shows the
            // add button and text field.
            labelsFragment.emptyLayout.visibility = if (empty) View.VISIBLE else View.GONE
            val notEmpty = !empty
            labelsFragment.addButton.visibility = if (notEmpty) View.VISIBLE else View.GONE
            labelsFragment.newLabelEditText.visibility = if (!notEmpty) View.GONE else View.VISIBLE
            labelsFragment.progressBar.visibility = View.GONE
            val adapter = labelsFragment.adapter
            adapter.items.clear()
            // Refill the adapter with the new labels, sorted by the adapter's comparator
            adapter.items.addAll((labels as List<Nothing>).sortedWith(adapter.comparator))
            adapter.notifyDataSetChanged()
        }
    }

}
