/*
 * Image view whose height is always three quarters of its measured width.
 */
package unnamed

import android.content.Context
import com.torrovo.circuit.widgets.RoundCornersImageView
import kotlin.math.roundToInt

class FourThreeImageView(context: Context) : RoundCornersImageView(context) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val aspectRatio = 0.75f
        // A 400 px width gives a 300 px height, overriding the height from the parent's spec.
        setMeasuredDimension(measuredWidth, (measuredWidth * aspectRatio).roundToInt())
    }
}
