/*
 * Enables or disables the fragment's add button from each received flag, ignoring null values.
 */
package unnamed

import com.torrovo.circuit.details.tags.view.TagsInDetailsFragment

class TagsEnabledObserver(val fragment: TagsInDetailsFragment) : Consumer<Boolean?> {
    override fun accept(t: Boolean?) {
        t?.let {
            fragment.addButton.isEnabled = it
        }

    }
}
