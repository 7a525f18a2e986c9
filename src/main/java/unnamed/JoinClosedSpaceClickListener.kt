/*
 * On click, turns off edit mode in the fragment's spacesSharedVM and hides the soft keyboard for
 * its requestText view.
 */
package unnamed

import android.view.View
import com.torrovo.circuit.directory.joinclosedspace.JoinClosedSpaceFragment

internal class JoinClosedSpaceClickListener(private val joinClosedSpaceFragment: JoinClosedSpaceFragment) : View.OnClickListener {
  override fun onClick(v: View) {
    joinClosedSpaceFragment.spacesSharedVM.setEditMode(false)
    ConversationUtils.hideSoftKeyboard(joinClosedSpaceFragment.requireActivity(), joinClosedSpaceFragment.requestText, "JoinClosedSpaceFragment")
  }
}
