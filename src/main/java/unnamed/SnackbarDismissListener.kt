package unnamed

import android.view.View
import com.google.android.material.snackbar.Snackbar

class SnackbarDismissListener(private val snackbar: Snackbar) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Each click dismisses the snackbar (a manual dismiss) and ignores the clicked view.
        snackbar.dismiss()
    }
}
