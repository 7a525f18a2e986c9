package unnamed;

import androidx.fragment.app.DialogFragment;
import kotlin.jvm.functions.Function0;

/** Hands the clear-whiteboard question to showDialogIfAbsent, which shows it unless one is showing. */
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
