/*
 * Editable text field that gives the paste menu action to an optional PasteListener in place of
 * the default paste, and runs any text set on it through TextProcessorHolder.process first.
 */
package com.torrovo.circuit.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;
import unnamed.TextProcessorHolder;

public class CircuitEditText extends AppCompatEditText {

	public interface PasteListener {
		void onPaste();
	}

	public PasteListener listener;

	public CircuitEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircuitEditText(Context context, AttributeSet attrs, int defSttleAttr) {
		super(context, attrs, defSttleAttr);
	}


	@Override
	public boolean onTextContextMenuItem(int id) {
		// With a listener set, paste is consumed here and the widget inserts nothing itself; with
		// none, paste takes the normal path.
		if (listener != null && id == android.R.id.paste) {
			listener.onPaste();
			return true;
		}

		return super.onTextContextMenuItem(id);
	}

	public void setListener(PasteListener listener) {
		this.listener = listener;
	}

	@Override
	public void setText(final CharSequence text, BufferType type) {
		super.setText(TextProcessorHolder.process(text), type);
	}
}
