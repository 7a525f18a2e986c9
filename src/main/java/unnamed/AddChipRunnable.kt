package unnamed

import com.tokenautocomplete.TokenCompleteTextView

/**
 * Adds [item] as a chip to [view], with [text] standing in for it in the view's text; posted so
 * the chip is added after the text change that picked it.
 */
class AddChipRunnable<T>(
    private val view: TokenCompleteTextView<T>,
    private val item: T,
    private val text: CharSequence
) : Runnable {
    override fun run() {
        view.addObject(item, text)
    }
}
