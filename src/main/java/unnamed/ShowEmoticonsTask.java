package unnamed;

import android.view.View;

/**
 * Shows the restored emoticon panel once the window has settled, in place of the keyboard.
 */
public final class ShowEmoticonsTask implements Runnable {
    public final InputFragment fragment;

    public ShowEmoticonsTask(InputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.emoticonsContainer.setVisibility(View.VISIBLE);
        fragment.hideSoftKeyboard(fragment.editText);
    }
}
