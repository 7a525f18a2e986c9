/*
 * An edit text for digits that keeps the soft keyboard from showing. It turns off keyboard display
 * on focus and hides any open keyboard after each focus change and each touch. Paste is handled
 * here, so only digits, parentheses and # from the clipboard's first item replace the current
 * range. Every other context-menu action goes to the default handling.
 */
package com.torrovo.circuit.ui.widgets;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Rect;
import android.text.InputType;
import android.text.Selection;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import unnamed.AppLogger;

public class DigitsTextEditText extends AppCompatEditText {
    public InputMethodManager inputMethodManager;

    public DigitsTextEditText(Context context, AttributeSet ats) {
        super(context, ats);
        // Adds the no-suggestions flag to the input type set so far and keeps its other flags.
        setInputType(getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        setShowSoftInputOnFocus(false);
    }

    public final void hideKeyboard() {
        if (inputMethodManager != null && inputMethodManager.isActive(this)) {
            AppLogger.info("DigitsTextEditText", "hideKeyboard");
            inputMethodManager.hideSoftInputFromWindow(getApplicationWindowToken(), 0);
        }
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        hideKeyboard();
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Without focus, a paste replaces the whole text from 0 to its length. With focus, it
        // replaces the selection, ordered because the start can come after the end, and clamped at
        // 0 because both values read -1 when there is no selection.
        int start = 0;
        int end = getText().length();

        if (isFocused()) {
            int selStart = getSelectionStart();
            int selEnd = getSelectionEnd();
            start = Math.max(0, Math.min(selStart, selEnd));
            end = Math.max(0, Math.max(selStart, selEnd));
        }

        if (id != android.R.id.paste) {
            return super.onTextContextMenuItem(id);
        }

        ClipboardManager clipboard = (ClipboardManager) getContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        if (clip != null) {
            CharSequence text;
            text = clip.getItemAt(0).coerceToText(getContext());
            if (text != null) {
                Selection.setSelection(getText(), end);
                // Filter example: "+1 (555) 010-9999" becomes "1(555)0109999", dropping the plus
                // sign, spaces and dash.
                getText().replace(start, end, text.toString().replaceAll("[^\\d\\(\\)#]", ""));
            }
        }
        // Paste always reports handled, even when the clipboard is empty and nothing changed.
        return true;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // Lets the base class handle the touch first, then hides the keyboard if it is active for
        // this view.
        boolean retval = super.onTouchEvent(event);
        hideKeyboard();
        return retval;
    }
}
