/*
 * Adds one extra row after the paged items while isLoading or hasError is set. getItemCount,
 * getItemViewType and both holder methods use hasStateRow to agree on where that row sits. The
 * subclass creates and binds every other position. Binding the extra row shows either its spinner
 * or its error text.
 */
package unnamed

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.R

/**
 * A paged list whose last row, while [isLoading] or [hasError], reports the state of loading
 * further pages: a spinner, or the error text. The subclass makes and binds the item rows.
 */
abstract class LoadingPagedListAdapter<T : Any>(diffCallback: DiffUtil.ItemCallback<T>) :
    PagedListAdapter<T, RecyclerView.ViewHolder>(diffCallback) {

    /** A further page is being loaded. */
    var isLoading = false

    /** Loading failed; the last row says so. */
    var hasError = false

    abstract fun createFlaggedViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    abstract fun bindFlaggedItem(holder: RecyclerView.ViewHolder, position: Int)

    private val hasStateRow get() = isLoading || hasError

    /**
     * Example: with 20 loaded items and isLoading set, there are 21 rows, and the last is at
     * position 20. With both flags clear, there are 20.
     */
    override fun getItemCount(): Int = super.getItemCount() + if (hasStateRow) 1 else 0

    override fun getItemViewType(position: Int): Int =
        if (hasStateRow && position == itemCount - 1) STATE_ROW else ITEM_ROW

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // getItemViewType returns ITEM_ROW (0) for every item, so the subclass always receives
        // viewType 0 here.
        if (viewType != STATE_ROW) return createFlaggedViewHolder(parent, viewType)
        val row = FrameLayout(parent.context)
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val center = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        row.addView(ProgressBar(parent.context), center)
        row.addView(TextView(parent.context).apply { setText(R.string.res_UnexpectedError) }, center)
        return object : RecyclerView.ViewHolder(row) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) != STATE_ROW) {
            bindFlaggedItem(holder, position)
            return
        }
        val row = holder.itemView as ViewGroup
        // Child 0 is the ProgressBar and child 1 the TextView, in the order they were added above.
        // hasError takes precedence, so when both flags are set only the error text shows.
        row.getChildAt(0).visibility = if (hasError) View.GONE else View.VISIBLE
        row.getChildAt(1).visibility = if (hasError) View.VISIBLE else View.GONE
    }

    private companion object {
        const val ITEM_ROW = 0
        const val STATE_ROW = 1
    }
}
