/*
 * Labelled text field with a label above the input, a divider under it and an error line,
 * configured from the MaterialEditText styled attributes. The constructor reads the attributes,
 * inflates the layout and calls setUp, which binds the children, sizes the divider and applies the
 * initial label and error state. When labels are on, typing switches the label between visible and
 * invisible. The error state is pushed into the label and the divider as an extra drawable state,
 * so their state lists can style it.
 */
package com.torrovo.circuit.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrovo.circuit.R;

import unnamed.CircuitEditTextLayout;
import unnamed.StyleableAttrs;
import androidx.appcompat.widget.AppCompatTextView;

@Deprecated
public class MaterialEditText extends CircuitEditTextLayout implements TextWatcher {
    /**
     * Extra drawable state that Label and Divider merge in while in error.
     */
    public static final int[] ERROR_STATE_SET = {R.attr.state_error};

    public boolean hasLabel;
    public Label label;
    public Divider divider;
    public TextView errorLabel;
    public String errorText;
    /**
     * Divider height in pixels, taken from the attributes with the m_2 dimension as the default;
     * setUp applies it to the divider's layout params.
     */
    public int dividerHeight;
    public boolean isErrorState;

    /**
     * Attribute defaults are no label, a single line and no error. Vertical orientation is set
     * before inflation, so the inflated children stack one under another.
     */
    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context
                .getTheme()
                .obtainStyledAttributes(attrs, StyleableAttrs.MaterialEditText, 0, 0);
        try {
            hint = a.getString(0);
            hasLabel = a.getBoolean(4, false);
            text = a.getString(6);
            inputType = a.getInt(2,
                                 InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
            maxLines = a.getInt(1, 1);
            isErrorState = a.getBoolean(5, false);
            dividerHeight = a
                    .getDimensionPixelSize(3,
                                           getResources().getDimensionPixelSize(R.dimen.m_2));
        } finally {
            a.recycle();
        }

        setOrientation(LinearLayout.VERTICAL);
        inflate(getContext(), R.layout.material_edit_text, this);

        setUp();
    }

    @Override
    public void setUp() {
        super.setUp();

        label = (Label) findViewById(R.id.txtMaterialEditTextLabel);
        divider = (Divider) findViewById(R.id.viewMaterialEditTextDivider);
        ViewGroup.LayoutParams dividerParams = divider.getLayoutParams();
        dividerParams.height = dividerHeight;
        divider.setLayoutParams(dividerParams);
        errorLabel = (TextView) findViewById(R.id.txtMaterialEditTextErrorLabel);
        updateLabelVisibility();
        setStateError(isErrorState);

        editText.addTextChangedListener(this);
    }

    public Divider getDivider() {
        return divider;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // An empty field makes the label INVISIBLE rather than GONE, so its space stays reserved
        // and the layout does not shift when text appears.
        if (hasLabel) {
            if (s.length() > 0) {
                label.setVisibility(View.VISIBLE);
            } else {
                label.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void setEnabled(boolean enabled) {
        // Passes the enabled flag to the label and the divider too, so their state-based styling
        // follows the field.
        super.setEnabled(enabled);

        label.setEnabled(enabled);
        divider.setEnabled(enabled);
    }

    public String getErrorText() {
        return errorText;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
        this.errorLabel.setText(errorText);
    }

    /**
     * Turning the error off hides the error line while keeping its height, and clears errorText
     * through setErrorText(null).
     */
    public void setStateError(boolean isEnabled) {
        this.isErrorState = isEnabled;
        label.setStateError(isEnabled);
        divider.setStateError(isEnabled);
        if (isEnabled) {
            errorLabel.setVisibility(VISIBLE);
        } else {
            errorLabel.setVisibility(INVISIBLE);
            setErrorText(null);
        }
    }

    public void setEditorTextListener(TextView.OnEditorActionListener listener) {
        editText.setOnEditorActionListener(listener);
    }

    public void setLabel(boolean newValue) {
        this.hasLabel = newValue;
        updateLabelVisibility();
    }

    /**
     * With labels on, the label starts invisible showing the hint, and onTextChanged reveals it
     * once there is text; with labels off, it takes no space.
     */
    public final void updateLabelVisibility() {
        if (hasLabel) {
            label.setVisibility(View.INVISIBLE);
            label.setText(hint);
        } else {
            label.setVisibility(View.GONE);
        }
    }

    public static class Label extends AppCompatTextView {
        public boolean errorState = false;

        public Label(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public int[] onCreateDrawableState(int extraSpace) {
            final int[] state = super.onCreateDrawableState(extraSpace + 1);

            if (errorState) {
                mergeDrawableStates(state, ERROR_STATE_SET);
            }

            return state;
        }

        public void setStateError(boolean isError) {
            errorState = isError;
            refreshDrawableState();
        }
    }

    /**
     * Same error-state mechanism as Label, applied to a plain view.
     */
    public static class Divider extends View {
        public boolean errorState = false;

        public Divider(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public int[] onCreateDrawableState(int extraSpace) {
            final int[] state = super.onCreateDrawableState(extraSpace + 1);

            if (errorState) {
                mergeDrawableStates(state, ERROR_STATE_SET);
            }

            return state;
        }

        public void setStateError(boolean isError) {
            errorState = isError;
            refreshDrawableState();
        }
    }
}
