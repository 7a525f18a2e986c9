package unnamed;

import android.view.View;

import com.torrovo.circuit.ui.widgets.FlatSwitcherEditText;

/**
 * The emoticons button of the message input: shows the emoticon panel in place of the keyboard,
 * or hides it again (InputFragment.toggleEmoticonPanel toggles it).
 */
public final class EmoticonsClickListener implements View.OnClickListener {
    public final FlatSwitcherEditText editText;

    public EmoticonsClickListener(FlatSwitcherEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onClick(View view) {
        // The listener is cast to InputFragment, as the view's other handlers do.
        if (editText.actionEventsListener != null) {
            ((InputFragment) editText.actionEventsListener).toggleEmoticonPanel();
        }
    }
}
