/*
 * On each animation frame, sets the whiteboard panel's scroll layout height to the animator's
 * current value, which must be an Int.
 */
package unnamed

import android.animation.ValueAnimator
import com.torrovo.circuit.whiteboard.ui.WhiteboardDrawingPanel

/**
 * Sets the panel's scroll layout height to the animated value.
 */
internal class WhiteboardPanelHeightUpdater(private val panel: WhiteboardDrawingPanel) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        val animatedValue = animator.getAnimatedValue()
        val cast: Int? = animatedValue as? Int

        // Integer values, such as those from ValueAnimator.ofInt, resize the layout.
        // setLayoutParams is called again so that the new height is applied.
        if(cast != null) {
            val value = cast
            val params = panel.scrollLayout.getLayoutParams()
            params.height = value
            panel.scrollLayout.setLayoutParams(params)
        } else {
            // Any other value type, or null, throws a ClassCastException naming the expected
            // Integer class and the actual one.
            val builder = StringBuilder("Expected value type ")
                .append(Int::class.javaObjectType.canonicalName).append(". Actual is ")
            throw ClassCastException(
                builder
                    .append(animatedValue?.javaClass?.canonicalName)
                    .toString()
            )
        }
    }

}
