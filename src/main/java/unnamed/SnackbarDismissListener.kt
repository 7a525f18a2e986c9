package unnamed

import android.view.View
import com.google.android.material.snackbar.Snackbar

class SnackbarDismissListener(private val snackbar: Snackbar) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Each click calls the snackbar's b with 3 and ignores the clicked view.
        snackbar.b(3)
    }
}
