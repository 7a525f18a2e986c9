/*
 * View holder for a question item that decides whether to show the three-dots indicator once the
 * content text has been laid out. updateThreeDots posts its check to the main looper, so the
 * TextView's layout exists when it runs. It hides the dots when the text has fewer than
 * MIN_LINES_TO_COLLAPSE lines, or when those lines already hold all of the non-blank text. Date
 * and time formatters are built once per holder from the root view's context.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.common.TimestampFormatterFactory

class ListItemViewHolder(private val binding: QuestionItemBinding,
                         private val avatarDelegate: AvatarViewHelper,
                         private val spanFactory: SpanFactory,
                         private val listItemClickListener: FocusedModeAdapter.FocusedModeItemListener,
                         private val linkClickListener: LinkClickListener) : RecyclerView.ViewHolder(binding.root) {

    private val dateFormatter: TimeFormatter =
        TimestampFormatterFactory.getFormatter(TimestampFormatterFactory.Type.QUESTION_SECTION_DATE, binding.root.context)

    private val timeFormatter: TimeFormatter =
        TimestampFormatterFactory.getFormatter(TimestampFormatterFactory.Type.QUESTION_SECTION_TIME, binding.root.context)

    fun updateThreeDots(isCollapsed: Boolean) {
        // The check runs after 500 ms when collapsed and after 50 ms otherwise.
        Handler(Looper.getMainLooper()).postDelayed({
            // An expanded pass also schedules a collapsed pass 500 ms later, then carries on with
            // its own check.
            if (!isCollapsed) {
                updateThreeDots(true)
            }

            val lineCount = binding.content.layout?.lineCount
            // A null layout means the text is not laid out yet, and zero lines means it is empty;
            // in both cases the dots keep their current state.
            if (lineCount == null || lineCount == 0) return@postDelayed

            if (lineCount < MIN_LINES_TO_COLLAPSE) {
                binding.threeDots.visibility = View.GONE
            } else {
                // The dots are shown only when the text goes on past the visible lines
                val endOfLastLine = binding.content.layout.getLineEnd(MIN_LINES_TO_COLLAPSE - 1)
                val messageFirstFourLines = binding.content.text.toString().substring(0, endOfLastLine)
                // For example, "a\nb\nc\nd" cuts to "a\nb\nc\n", and the trimmed lengths 7 and 5
                // differ, so the dots show; with "a\nb\nc\n  " both trim to 5, so they hide.
                binding.threeDots.visibility =
                    if (binding.content.text.trim().length == messageFirstFourLines.trim().length) View.GONE
                    else View.VISIBLE
            }
        }, if (isCollapsed) TIME_TO_COLLAPSE else 50L)
    }

    companion object {
        private const val MIN_LINES_TO_COLLAPSE = 3
        private const val TIME_TO_COLLAPSE = 500L
    }
}
