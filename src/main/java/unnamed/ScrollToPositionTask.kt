/*
 * Scrolls the focused-mode list to a position, marks that position as selected in the adapter and
 * redraws the whole list. Throws a ClassCastException if the list's layout manager is not a
 * LinearLayoutManager.
 */
package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import com.torrovo.circuit.focusedmode.FocusedModeFragment

class ScrollToPositionTask(private val fragment: FocusedModeFragment, private val position: Int) : Runnable {

    override fun run() {
        val recyclerLayoutManager = fragment.binding.focusedModeRecycler.layoutManager
        val layoutManager = recyclerLayoutManager as? LinearLayoutManager
            ?: throw ClassCastException("Expected value type " + LinearLayoutManager::class.java.canonicalName +
                    ". Actual is " + recyclerLayoutManager?.javaClass?.canonicalName)
        layoutManager.scrollToPosition(position)
        val adapter = fragment.adapter
        adapter.selectedPosition = position
        // A full refresh also redraws the row that was selected before.
        adapter.notifyDataSetChanged()
    }
}
