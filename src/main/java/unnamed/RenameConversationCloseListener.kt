/*
 * Click listener that finishes the activity hosting the rename fragment. When the fragment has no
 * activity, the click does nothing.
 */
package unnamed

import android.view.View
import com.torrovo.circuit.ncm.details.RenameConversationFragment

class RenameConversationCloseListener(val fragment: RenameConversationFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val parentActivity = fragment.activity
        if (parentActivity != null) parentActivity.finish()
    }

}
