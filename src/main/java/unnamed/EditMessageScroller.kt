package unnamed

import android.view.View
import com.torrovo.circuit.focusedmode.editmessage.EditMessageFragment

/**
 * Scrolls the reply being edited to its end, so the input below it stays in sight. Does nothing
 * once the fragment's view is gone.
 */
class EditMessageScroller(private val fragment: EditMessageFragment) : Runnable {

    override fun run() {
        if (fragment.view == null) return
        fragment.binding.scrollReplyLayout.fullScroll(View.FOCUS_DOWN)
    }
}
