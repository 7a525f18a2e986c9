/*
 * Holds the title and delete icon of one concept board row. When delete icons are enabled, tapping
 * the row toggles the icon and the row's activated state. Tapping the icon also finds the board at
 * this holder's position in the adapter and hands it to the adapter's delete listener.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.R

class ConceptBoardViewHolder(view: View, showDeleteIcons: Boolean, private val listener: UploadListener) : RecyclerView.ViewHolder(view), View.OnClickListener {
    val rootView: View = view
    val title: TextView = view.findViewById<View>(R.id.conceptboard_title) as TextView
    private val deleteIcon: ImageView = view.findViewById<View>(R.id.delete_icon) as ImageView

    override fun onClick(view: View) {
        // Every handled click flips the icon first, so a tap on the icon also hides it before the
        // delete is requested.
        val visibility = if (deleteIcon.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        deleteIcon.visibility = visibility
        val isActive = visibility == View.VISIBLE
        rootView.isActivated = isActive
        when (view.id) {
            R.id.delete_icon -> {
                val position = bindingAdapterPosition
                // The listener must be a ConceptBoardAdapter, or this cast throws
                // ClassCastException.
                val adapter = listener as ConceptBoardAdapter
                val conceptBoard = adapter.conceptBoards[position]
                adapter.deleteListener.onDeleteConceptBoard(conceptBoard)
            }
            else -> {
            }
        }
    }

    init {
        // When false, no click listener is set, so the icon never toggles and delete is never
        // requested.
        if (showDeleteIcons) {
            deleteIcon.setOnClickListener(this)
            view.setOnClickListener(this)
        }
    }
}
