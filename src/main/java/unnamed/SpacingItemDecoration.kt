package unnamed

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.R

/**
 * Adds spacing to the left and bottom of each avatar in the tray
 */
internal class SpacingItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Half of avatar_tray_spacing: an 8px dimension gives 4px on the left and bottom of every
     * item.
     */
    private val spacing: Int =
        context.resources.getDimensionPixelSize(R.dimen.avatar_tray_spacing) / 2

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(spacing, 0, 0, spacing)
    }
}
