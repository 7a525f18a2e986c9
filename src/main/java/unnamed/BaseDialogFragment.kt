package unnamed

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the app's bottom sheets (call and telephony menus, participant actions). Subclasses give
 * either a view (onCreateView), shown as a bottom sheet, or their own dialog (onCreateDialog).
 */
abstract class BaseDialogFragment : BottomSheetDialogFragment() {

    /**
     * Closes the dialog; with [allowStateLoss] also after the host's state was saved, where a plain
     * dismiss throws. The dialog closes the same way whether or not [fromOnDismiss] is set.
     */
    fun dismissInternal(allowStateLoss: Boolean, fromOnDismiss: Boolean) {
        if (allowStateLoss) dismissAllowingStateLoss() else dismiss()
    }
}
