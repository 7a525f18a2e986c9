/*
 * Contact chip text view that adds an error drawable state and shows a white close icon on its
 * right while selected.
 */
package com.torrovo.circuit.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.torrovo.circuit.R;

import androidx.appcompat.widget.AppCompatTextView;

public class UserContactTextView extends AppCompatTextView {
    public static final int[] ERROR_STATE_SET = {R.attr.state_error};

    public boolean errorState;

    public UserContactTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // The extra state slot is reserved only while in error; otherwise the base state set is
        // returned.
        if (errorState) {
            return mergeDrawableStates(super.onCreateDrawableState(extraSpace + 1), ERROR_STATE_SET);
        }

        return super.onCreateDrawableState(extraSpace);
    }

    public void setErrorState(boolean isError) {
        // Skips the drawable refresh when the state is unchanged.
        if (errorState != isError) {
            errorState = isError;
            refreshDrawableState();
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

        // A selected chip shows the close icon on the right; passing 0 removes it when the chip is
        // deselected.
        setCompoundDrawablesWithIntrinsicBounds(0, 0, selected ? R.drawable.icon_close_white : 0, 0);
    }
}
