/*
 * Row view holder whose static helper vibrates the device and copies text to the clipboard. The
 * helper takes the holder explicitly and uses the item view's context for both system services.
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Vibrator
import androidx.recyclerview.widget.RecyclerView

class CopyTextViewHolder(val viewBinding: RowViewHolder2, val listener: ItemSelectionListener) : RecyclerView.ViewHolder(viewBinding.root) {

    companion object {

        @JvmStatic
        fun vibrateAndCopy(vh: CopyTextViewHolder, text: CharSequence?): Boolean {
            val context = vh.itemView.context
            val vibratorService = context.getSystemService(Context.VIBRATOR_SERVICE)
            // A service of the wrong type throws ClassCastException. A missing vibrator service
            // yields null, so the vibration is skipped.
            val vibrator = if (vibratorService != null) {
                vibratorService as? Vibrator
                    ?: throw ClassCastException("Expected value type ${Vibrator::class.java}. Actual is $vibratorService")
            } else {
                null
            }
            // vibrate(500) asks for 500 milliseconds. With no vibrator the copy below still runs.
            vibrator?.vibrate(500)
            val clipData = ClipData.newPlainText("TAG_COPY_TEXT", text)
            val clipboardService = context.getSystemService(Context.CLIPBOARD_SERVICE)
            val manager = if (clipboardService != null) {
                clipboardService as? ClipboardManager
                    ?: throw ClassCastException("Expected value type ${ClipboardManager::class.java}. Actual is $clipboardService")
            } else {
                null
            }
            manager!!.setPrimaryClip(clipData)
            // Returns true after every copy that completes, whatever the text was.
            return true
        }
    }
}
