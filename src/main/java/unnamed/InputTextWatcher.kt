package unnamed

import android.text.Editable
import android.text.TextWatcher
import com.torrovo.circuit.widgets.CircuitInputEditText

/**
 * The emoticons of a message input ([editText]): a typed emoticon key becomes its picture, a
 * backspace into a picture removes the whole emoticon, and typing right after a replaced key
 * puts the key back as plain text (the same handling as the feed's input, FlatSwitcherEditText).
 */
class InputTextWatcher(private val editText: CircuitInputEditText) : TextWatcher {
    private var lastChangeCount = 0
    private var isHandlingChange = false

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // A single-character deletion records the emoticon at the cursor before it changes.
        if (after == 0 && count == 1) editText.emoticonInputHandler.updateSpanAtCursor(s, start)
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        lastChangeCount = count
    }

    override fun afterTextChanged(s: Editable) {
        val handler = editText.emoticonInputHandler
        if (handler.cursorInEmoticon) {
            handler.cursorInEmoticon = false
            if (s.length >= handler.spanEnd) s.replace(handler.spanStart, handler.spanEnd, "")
        }
        // The handler edits the text itself, which calls back here at once.
        if (isHandlingChange) return
        isHandlingChange = true
        handler.deleteEmoticonBeforeCursor()
        if (lastChangeCount == 0 && handler.hasMatch) {
            handler.insertZwsAfterFirstChar()
        } else {
            handler.replaceFirstEmoticon(s.toString())
        }
        isHandlingChange = false
    }
}
