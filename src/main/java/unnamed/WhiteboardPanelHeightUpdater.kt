package unnamed

import android.animation.ValueAnimator
import com.torrovo.circuit.whiteboard.ui.WhiteboardDrawingPanel

/**
 * Sets the panel's scroll layout height to the animated value.
 */
internal class WhiteboardPanelHeightUpdater(private val panel: WhiteboardDrawingPanel) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        val animatedValue = animator.getAnimatedValue()
        // The animator must produce Int values. Anything else throws ClassCastException naming the
        // actual class.
        val cast: Int? = animatedValue as? Int

        if(cast != null) {
            val value = cast
            // Reassigning the layout params makes the new height take effect.
            val params = WhiteboardDrawingPanel.scrollLayoutOf(panel).getLayoutParams()
            params.height = value
            WhiteboardDrawingPanel.scrollLayoutOf(panel).setLayoutParams(params)
        } else {
            val builder = newBuilderString("Expected value type ")
            appendClassName(Int::class.javaObjectType, builder, ". Actual is ")
            throw ClassCastException(
                builder
                    .append(animatedValue?.javaClass?.canonicalName)
                    .toString()
            )
        }
    }

}
