/*
 * An edit text that hands emoticon handling to an EmoticonEditor built around this view. A text
 * watcher is attached at construction, and the text to send is the handler's HTML.
 */
package com.torrovo.circuit.widgets

import android.content.Context
import android.util.AttributeSet

import unnamed.Attrs
import unnamed.EmoticonEditor
import unnamed.InputTextWatcher

class CircuitInputEditText(context: Context, attrs: AttributeSet?) : CircuitEditText(context, attrs, Attrs.editTextStyle) {
    internal val emoticonInputHandler = EmoticonEditor(context, this)

    init {
        addTextChangedListener(InputTextWatcher(this))
    }

    fun getStringForSending(): String {
        return emoticonInputHandler.htmlText
    }

    fun setIsEmoticonLastSymbol(isEmoji: Boolean) {
        emoticonInputHandler.hasMatch = isEmoji
    }

    fun setPasteText(textMessage: String) {
        text?.let {
            val html = emoticonInputHandler.toHtml(textMessage)
            // Inserts at the selection start and does not replace a selection; a null result from
            // toHtml throws here.
            it.insert(selectionStart, emoticonInputHandler.spanEmoticons(html!!))
        }
    }
}
