/*
 * Reacts to the result of creating a tag: Clear shows a tag-exists error dialog, Reset an
 * unexpected-error dialog, and TagChange republishes the current tags and clears the input field.
 */
package unnamed

import com.torrovo.circuit.details.tags.view.TagsInTopicsFragment

class TagCreateResultObserver constructor(val fragment:TagsInTopicsFragment) : Consumer<Command?> {
    override fun accept(command: Command?) {
        if (command == null) {
            return
        }
        if (command == Command.Clear) {
            fragment.showMessageDialog(StringResourceIds.res_SpaceTagCreate, StringResourceIds.res_SpaceTagExistsError)
        } else if (command == Command.Reset) {
            fragment.showMessageDialog(StringResourceIds.res_SpaceTagCreate, StringResourceIds.res_UnexpectedError)
        } else if (command is Command.TagChange) {
            val viewModel = fragment.tagsViewModel
            viewModel.tagsState.value = (
                TagsData(
                    viewModel.currentTags.toList(), viewModel.canEdit
                )
                 )
            fragment.newTagEditText.setText("")
        }
        // The add button is re-enabled for every non-null command, including ones that match no
        // branch.
        fragment.addButton.isEnabled = true
    }
}
