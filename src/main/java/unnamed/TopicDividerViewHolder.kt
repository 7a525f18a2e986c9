/*
 * Holds a topic row's binding and avatar helper, plus a divider formatter built from the row's
 * context and a Handler that posts to the main thread.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.common.TimestampFormatterFactory

class TopicDividerViewHolder(
    internal val binding: TopicBinding,
    val avatarDelegate: AvatarViewHelper
) : RecyclerView.ViewHolder(binding.root) {
    val formatter: TimeFormatter = TimestampFormatterFactory.getFormatter(
        TimestampFormatterFactory.Type.TOPIC_LISTING_DIVIDER,
        binding.root.context
    )

    internal val handler = Handler(Looper.getMainLooper())
}
