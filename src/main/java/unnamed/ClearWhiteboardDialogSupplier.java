package unnamed;

import androidx.fragment.app.DialogFragment;
import kotlin.jvm.functions.Function0;

/** Hands a whiteboard question (clear it, or remove it) to showDialogIfAbsent, which shows it unless one is showing. */
public final class ClearWhiteboardDialogSupplier implements Function0<DialogFragment> {
    public final ChoiceDialogFragment dialog;

    public ClearWhiteboardDialogSupplier(ChoiceDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public DialogFragment invoke() {
        return dialog;
    }
}
