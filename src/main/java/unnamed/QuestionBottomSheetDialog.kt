package unnamed

import android.content.Context
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.torrovo.circuit.R

/**
 * The curtain call screen's question sheet: a bottom sheet titled with the ask-a-question text;
 * [onDismiss] runs when it closes.
 */
class QuestionBottomSheetDialog(context: Context) : BottomSheetDialog(context) {

    var onDismiss: () -> Unit = {}

    init {
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        setContentView(TextView(context).apply {
            setText(R.string.res_AskQuestion)
            setPadding(padding, padding, padding, padding)
        })
        setOnDismissListener { onDismiss() }
    }
}
