/*
 * Turns each pinned-topics count result from the space details view model into the label of the
 * fragment's pinned topics button, and keeps the count on the fragment as lastCount.
 */
package unnamed

import com.torrovo.circuit.details.view.SpaceDetailsFragment
import com.torrovo.circuit.details.viewmodel.SpaceDetailsVM

class PinnedTopicsCountObserver(private val fragment: SpaceDetailsFragment) :
    Consumer<SpaceDetailsVM.PinnedTopicsCount?> {
    override fun accept(result: SpaceDetailsVM.PinnedTopicsCount?) {
        var sb: StringBuilder? = null
        // A null result leaves the button text unchanged.
        if (result != null) {
            // stateVersion takes the topic count.
            fragment.lastCount = result.topicCount
            val maxPinnedTopics = result.maxPinnedTopics
            fragment.getString(StringResourceIds.res_PinnedTopics).also { t ->
                fragment.pinnedTopicsButton.text =
                    if (fragment.lastCount <= 0 || maxPinnedTopics <= 0) t
                        else {
                            // The count and limit show only when both are positive; the builder
                            // started from the title and " (" then gets the count, a slash, the
                            // limit and ")", so a count of 3 and a limit of 10 end in "(3/10)",
                            // while zero or less on either side shows the bare title.
                            sb = TextHelper.newBuilderTwo(t, " (")
                            sb!!.append(fragment.lastCount)
                            sb!!.append('/')
                            sb!!.append(maxPinnedTopics)
                            sb!!.append(')')
                            sb.toString()
                        }
            }
        }
    }
}
