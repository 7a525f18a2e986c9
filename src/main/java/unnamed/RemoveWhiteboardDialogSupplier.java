package unnamed;

import androidx.fragment.app.DialogFragment;
import kotlin.jvm.functions.Function0;

/** Hands the remove-whiteboard question to showDialogIfAbsent, which shows it unless one is showing. */
public final class RemoveWhiteboardDialogSupplier implements Function0<DialogFragment> {
    public final ChoiceDialogFragment dialog;

    public RemoveWhiteboardDialogSupplier(ChoiceDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public DialogFragment invoke() {
        return dialog;
    }
}
