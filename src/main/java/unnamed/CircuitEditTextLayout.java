/*
 * Wraps a CircuitEditText inside a LinearLayout and mirrors hint, input type, max lines, text and
 * enabled state onto it. setUp must run after the layout holding edtTextContent is inflated; until
 * then editText is null and every forwarding setter throws. Clicking anywhere on the layout moves
 * focus into the field, and the layout's selected state follows the field's focus, so the whole
 * row can show a selected look.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.torrovo.circuit.R;
import com.torrovo.circuit.widgets.CircuitEditText;

public abstract class CircuitEditTextLayout extends LinearLayout implements View.OnFocusChangeListener, View.OnClickListener {

    public CircuitEditText editText;

    public String hint;

    public CharSequence text;

    public int inputType;

    public int maxLines;

    public CircuitEditTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A null hint is skipped, but inputType and maxLines are always pushed, so unset fields apply
     * 0 to the field.
     */
    public void setUp() {
        editText = findViewById(R.id.edtTextContent);

        if (hint != null) {
            editText.setHint(hint);
        }

        editText.setInputType(inputType);
        setMaxLines(maxLines);

        editText.setOnFocusChangeListener(this);
        setOnClickListener(this);
    }

    public CircuitEditText getEditText() {
        return editText;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
        editText.setHint(hint);
    }

    public int getInputType() {
        return inputType;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
        editText.setInputType(inputType);
    }

    public int getMaxLines() {
        return maxLines;
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        editText.setMaxLines(maxLines);
    }

    public void setSelection(int index) {
        editText.setSelection(index);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        editText.setEnabled(enabled);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        setSelected(hasFocus);
    }

    @Override
    public void onClick(View v) {
        editText.requestFocus();
    }

    public void setText(CharSequence text) {
        this.text = text;
        editText.setText(text);
        // A null text leaves the cursor alone; otherwise the cursor moves to the end, so "abc"
        // puts it at index 3.
        if (text != null) {
            editText.setSelection(text.length());
        }
    }

    public CharSequence getText() {
        // Re-reads the field so the cached text reflects user edits, and returns a plain String
        // rather than the field's editable content.
        text = editText.getText() == null ? null : editText.getText().toString();
        return text;
    }
}
