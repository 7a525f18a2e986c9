/*
 * Acts like the system back button for the activity that hosts the given fragment.
 */
package unnamed

import android.view.View
import com.torrovo.circuit.features.content.ContentFragment

internal class BackClickListener constructor(val fragment: ContentFragment?) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A null fragment throws here. A fragment with no activity makes the click do nothing.
        val activity = fragment!!.activity
        if (activity != null) {
            activity.onBackPressed()
        }
    }
}
