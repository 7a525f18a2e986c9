/*
 * Focuses the link view, then opens the soft keyboard for it; requireActivity throws if the
 * fragment is detached.
 */
package unnamed

import android.view.View
import com.torrovo.circuit.createtopic.view.SpaceCreateTopicFragment

class SpaceTopicFocusRunnable(
  private val fragment: SpaceCreateTopicFragment,
  private val linkView: View
) : Runnable {
  override fun run() {
    linkView.requestFocus()
    ConversationUtils.showSoftKeyboard(
      fragment.requireActivity(),
      linkView,
      SpaceCreateTopicFragment.TAG
    )
  }
}
