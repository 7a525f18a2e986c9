/*
 * Draws a divider drawable under each visible RecyclerView child, inset from the list's own left
 * and right padding by optional dimension resources. The drawable is loaded once in the
 * constructor, which throws IllegalArgumentException if it is missing. The insets are resolved
 * again on every draw.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.R

class LineDividerDecoration(
    ctx: Context,
    private val leftPaddingRes: Int?,
    private val rightPaddingRes: Int?
) : RecyclerView.ItemDecoration() {

    private val context = ctx
    private val divider: Drawable =
        ctx.getDrawable(R.drawable.line_divider) ?: throw IllegalArgumentException(
            "Required value was null."
        )

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // A null resource id means no inset; getDimension's pixel value is truncated, e.g. 16.75
        // becomes 16.
        val startPadding = leftPaddingRes?.let {
            context.resources.getDimension(leftPaddingRes)
        }?.toInt() ?: 0

        val endPadding = rightPaddingRes?.let {
            context.resources.getDimension(rightPaddingRes)
        }?.toInt() ?: 0

        val left = parent.paddingLeft + startPadding
        // E.g. width 1080, paddingRight 24 and an end inset of 16 give right = 1040.
        val right = parent.width - parent.paddingRight - endPadding
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child: View = parent.getChildAt(i)
            val layoutParams = child.layoutParams
            val params = layoutParams as? RecyclerView.LayoutParams
                ?: throw ClassCastException(
                    "Expected value type " + RecyclerView.LayoutParams::class.java.canonicalName +
                        ". Actual is " + layoutParams?.javaClass?.canonicalName
                )
            // Starts just below the child's bottom margin and is as tall as the drawable's
            // intrinsic height.
            val top: Int = child.bottom + params.bottomMargin
            val bottom: Int = top + divider.intrinsicHeight
            divider.setBounds(left, top, right, bottom)
            divider.draw(c)
        }
    }
}
