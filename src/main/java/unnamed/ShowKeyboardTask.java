package unnamed;

/**
 * Brings the keyboard up for the composer once its view is ready, on the subject field when that
 * had the focus, else on the message field.
 */
public final class ShowKeyboardTask implements Runnable {
    public final InputFragment fragment;

    public ShowKeyboardTask(InputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!fragment.isAdded()) {
            return;
        }
        (fragment.subjectFocus ? fragment.subjectEditText : fragment.editText).requestFocus();
        fragment.showKeyboard();
    }
}
