package unnamed;

import android.view.View;

/**
 * A tap on the message field while the emoticon panel is open gives the place back to the
 * keyboard (the fragment's hideEmoticonPanel hides the panel).
 */
public final class EditTextClickListener implements View.OnClickListener {
    public final InputFragment fragment;

    public EditTextClickListener(InputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.hideEmoticonPanel();
    }
}
