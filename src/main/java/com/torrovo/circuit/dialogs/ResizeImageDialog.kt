/*
 * Shows a dialog offering four resize options for an upload file, each labelled with its size, and
 * reports the choice through ResizeListener. The file and the byte sizes come from fragment
 * arguments. Clicks go to ResizeDialogClickListener, which reads listener and file back from this
 * fragment. Every dismissal also reports the file to the listener.
 */
package com.torrovo.circuit.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import com.torrovo.circuit.data.ImageSize
import com.torrovo.circuit.data.UploadFile
import kotlin.math.roundToInt
import unnamed.BaseAppCompatDialogFragment
import com.torrovo.circuit.R
import unnamed.ConversationUtils

class ResizeImageDialog : BaseAppCompatDialogFragment() {

    /**
     * Read from the arguments on first use, for example on a click or on dismiss. A missing
     * argument throws IllegalArgumentException.
     */
    val file: UploadFile by lazy {
        ConversationUtils.getSerializableArgument(this, "FILE_KEY") as UploadFile? ?: throw IllegalArgumentException("File must be defined")
    }

    /**
     * Read by ResizeDialogClickListener on each click. While it is null, choices and dismissals go
     * unreported.
     */
    @JvmField
    var listener: ResizeListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = arguments
        // Needs at least four byte counts, in the order original, large, medium, small, because
        // the item labels below index entries 0 to 3.
        val originalImageSize =
            args?.getLongArray("SIZES_KEY") ?: throw IllegalArgumentException(
                "Required value was null."
            )
        val formattedImageSizesText = ArrayList<String>()
        for (magnitude in originalImageSize) {
            val number = magnitude
                .toFloat() / 1024.0f
            val size = if (number >= 1000) {
                ((number / 1024.0f * 10).roundToInt() / 10.0f).toString() + " MB"
            } else {
                ((number * 10).roundToInt() / 10.0f).toString() + " KB"
            }
            formattedImageSizesText.add(size)
        }

        val resizeItems: Array<CharSequence> = arrayOf(
            String.format(
                getString(R.string.res_ResizeImagesOriginal), formattedImageSizesText[0]
            ),
            String.format(
                getString(R.string.res_ResizeImagesLarge), formattedImageSizesText[1]
            ),
            String.format(
                getString(R.string.res_ResizeImagesMedium), formattedImageSizesText[2]
            ),
            String.format(
                getString(R.string.res_ResizeImagesSmall), formattedImageSizesText[3]
            )
        )
        return AlertDialog.Builder(activity)
            .setTitle(R.string.res_ResizeImage)
            .setItems(resizeItems, ResizeDialogClickListener(0, this))
            .setNegativeButton(R.string.res_Cancel, ResizeDialogClickListener(1, this))
            .create()
    }

    fun setListener(listener: ResizeListener){
        this.listener = listener
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal. Because AlertDialog closes itself when an item is tapped, this
        // also follows onSizeChosen.
        listener?.onDismissed(file)
    }

    interface ResizeListener {
        fun onSizeChosen(size: ImageSize, file: UploadFile)
        fun onDismissed(file: UploadFile)
    }
}
