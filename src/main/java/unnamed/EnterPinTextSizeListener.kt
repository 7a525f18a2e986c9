/*
 * On each animation frame, sets the text size of the edit text's last-digit paint to the animated
 * value and redraws it; the animator must produce Float values or the cast throws.
 */
package unnamed

import android.animation.ValueAnimator
import com.torrovo.circuit.ncm.enterpin.EnterPinEditText

class EnterPinTextSizeListener(private val editText: EnterPinEditText) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        editText.lastDigitPaint.textSize = animator.animatedValue as Float
        editText.invalidate()
    }
}
