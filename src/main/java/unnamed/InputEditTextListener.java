/*
 * Reads only the clipboard's first item; HTML goes through the fragment's insertRichText, and
 * anything else is coerced to text and written straight into the fragment's editText.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Editable;

import com.torrovo.circuit.widgets.CircuitEditText;

/**
 * Paste into the message input (InputFragment): formatted (HTML) text on the clipboard is inserted
 * as formatted text, plain text as it is, at the cursor.
 */
public final class InputEditTextListener implements CircuitEditText.PasteListener {
    public final InputFragment fragment;

    public InputEditTextListener(InputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPaste() {
        Context context = fragment.getContext();
        // A detached fragment has no context, so the paste is dropped.
        if (context == null) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard != null ? clipboard.getPrimaryClip() : null;
        // An empty clipboard, or a clip with no items, leaves the input unchanged.
        if (clip == null || clip.getItemCount() == 0) {
            return;
        }
        ClipData.Item item = clip.getItemAt(0);
        String html = item.getHtmlText();
        if (html != null) {
            fragment.insertRichText(html);
            return;
        }
        CharSequence text = item.coerceToText(context);
        Editable editable = fragment.editText.getText();
        if (editable != null && text != null) {
            // getSelectionStart() is -1 when there is no cursor, so the position is clamped to 0
            // and the text goes at the start; a selected range is not replaced, and the text goes
            // in before it.
            editable.insert(Math.max(fragment.editText.getSelectionStart(), 0), text);
        }
    }
}
