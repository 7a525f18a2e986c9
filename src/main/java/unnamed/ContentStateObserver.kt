package unnamed

import android.view.View
import androidx.lifecycle.Observer
import com.torrovo.circuit.features.content.ContentFragment

/**
 * Shows one state of the content list on its screen: 0 the first page loading (the initial
 * progress), 1 an empty list (the empty text), 2 the end of the list reached (the load-more
 * progress goes).
 */
class ContentStateObserver(private val state: Int, private val fragment: ContentFragment) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        val binding = fragment.binding ?: return
        val shown = value == true
        when (state) {
            0 -> binding.initialProgress.visibility = if (shown) View.VISIBLE else View.GONE
            1 -> binding.contentEmptyText.visibility = if (shown) View.VISIBLE else View.GONE
            else -> if (shown) binding.loadMoreGroup.visibility = View.GONE
        }
    }
}
