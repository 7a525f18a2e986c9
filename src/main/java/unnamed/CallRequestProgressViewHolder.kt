/*
 * RecyclerView holder whose progress view is looked up through bindView; isAnimating starts true.
 */
package unnamed

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.torrovo.circuit.widgets.AnimatedVectorView

class CallRequestProgressViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
    val progressView: AnimatedVectorView by bindView(ViewIds.progressBar)
    var isAnimating = true
}
