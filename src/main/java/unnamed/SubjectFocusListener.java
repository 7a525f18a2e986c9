package unnamed;

import android.view.View;

/**
 * Records whether the subject field has the focus, which the composer saves with its state
 * (SUBJECT_FOCUS) and uses to put the keyboard back on the right field.
 */
public final class SubjectFocusListener implements View.OnFocusChangeListener {
    public final InputFragment fragment;

    public SubjectFocusListener(InputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        fragment.subjectFocus = hasFocus;
    }
}
