/*
 * Handles both kinds of click in ResizeImageDialog. The instance built with index 0 turns list
 * positions 0–3 into image sizes and passes them to the dialog's listener with its file. The
 * instance built with index 1 handles the cancel button.
 */
package com.torrovo.circuit.dialogs

import android.content.DialogInterface
import com.torrovo.circuit.data.ImageSize

class ResizeDialogClickListener(
    private val index: Int,
    private val dialog: ResizeImageDialog
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        when (index) {
            0 -> {
                // Positions are in the same order as the dialog's items. Any position beyond 3 is
                // ignored.
                val size = when (i) {
                    0 -> ImageSize.ORIGINAL
                    1 -> ImageSize.LARGE
                    2 -> ImageSize.MEDIUM
                    3 -> ImageSize.SMALL
                    else -> return
                }
                // Nothing is reported if the dialog has no listener set.
                dialog.listener?.onSizeChosen(size, dialog.file)
            }
            1 -> {
                dialog.dismissInternal(false, false)
            }
            else -> throw NullPointerException()
        }
    }
}
