package unnamed

import android.view.View

class ClickActionListener(
        private val item: TopicViewHolder3,
        private val listener: TopicListAdapter.OnClickListener) : View.OnClickListener {

    /**
     * The clicked view is ignored; the bound holder is reported instead.
     */
    override fun onClick(view: View?) {
        listener.onTopicClick(item)
    }
}
