/*
 * On each change, posts focus handling for whichever of subject or content is focused, after a 100
 * ms delay. Subject wins if both report focus, and nothing happens when neither is focused.
 */
package unnamed

import com.torrovo.circuit.createtopic.view.SpaceCreateTopicFragment
import androidx.lifecycle.Observer

class SubjectFocusCallback<T>(private val fragment: SpaceCreateTopicFragment) : Observer<T> {

  override fun onChanged(unused: T) {
    if (fragment.binding.subject.isFocused) {
      fragment.binding.subject.postDelayed(
          SpaceTopicFocusRunnable(fragment, fragment.binding.subject),
          100L
      )
    } else if (fragment.binding.content.isFocused) {
      fragment.binding.content.postDelayed(
          SpaceTopicFocusRunnable(fragment, fragment.binding.content),
          100L
      )
    }
  }
}
