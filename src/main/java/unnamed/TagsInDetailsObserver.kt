/*
 * Consumer that turns tag commands into fragment actions; null is ignored. Clear shows the
 * tag-exists error, and Reset shows the unexpected-error dialog. TagChange reloads the tags and
 * empties the new-tag text field.
 */
package unnamed

import com.torrovo.circuit.R

import com.torrovo.circuit.details.tags.view.TagsInDetailsFragment

class TagsInDetailsObserver<T>(private val fragment: TagsInDetailsFragment) : Consumer<T?> {

    public override fun accept(t: T?) {
        if (t != null){
            when (t as Command) {
                Command.Clear -> fragment.showMessageDialog(R.string.res_SpaceTagCreate, R.string.res_SpaceTagExistsError)
                Command.Reset -> fragment.showMessageDialog(R.string.res_SpaceTagCreate, R.string.res_UnexpectedError)
                is Command.TagChange -> {
                    fragment.tagsViewModel.loadTags()
                    fragment.newTagEditText.setText("")
                }
            }
        }
    }

}
