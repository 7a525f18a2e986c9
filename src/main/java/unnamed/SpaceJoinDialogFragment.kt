/*
 * Shows a dialog naming the joined space, taken from the "spaceName" argument, and dismisses it on
 * a tap or after two seconds.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

class SpaceJoinDialogFragment : BaseDialogFragment() {
    private val mainHandler = Handler(Looper.getMainLooper())

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view: View = LayoutInflater.from(context).inflate(LayoutIds.spaces_dialog_join_open_space, null)
        val dialogText = view.findViewById<TextView>(ViewIds.joinedSpaceName)
        dialogText!!.text = getStringArgumentOrEmpty(this, "spaceName")
        view.setOnClickListener { dismissInternal(false, false) }

        // The delayed dismiss runs on the main thread even if the user never taps.
        mainHandler.postDelayed({ dismissInternal(false, false) }, 2000L)

        return AlertDialog.Builder(context)
                .setView(view)
                .create()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending delayed dismiss so it cannot run after the fragment is destroyed.
        mainHandler.removeCallbacksAndMessages(null)
    }
}
