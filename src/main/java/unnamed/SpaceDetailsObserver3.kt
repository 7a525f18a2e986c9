package unnamed

import com.torrovo.circuit.details.view.SpaceDetailsFragment
import com.torrovo.circuit.details.viewmodel.SpaceDetailsVM

class SpaceDetailsObserver3<T>(private val fragment: SpaceDetailsFragment) :
    Consumer<SpaceDetailsVM.SpaceDetailsState2?> {
    override fun onResult(result: SpaceDetailsVM.SpaceDetailsState2?) {
        var sb: StringBuilder? = null
        // A null result leaves the button text unchanged.
        if (result != null) {
            // stateVersion takes the topic count.
            fragment.stateVersion = result.topicCount
            val maxPinnedTopics = result.maxPinnedTopics
            fragment.getString(StringResourceIds.res_PinnedTopics).also { t ->
                fragment.pinnedTopicsButton.text =
                    if (fragment.stateVersion <= 0 || maxPinnedTopics <= 0) t
                        else {
                            sb = TextHelper.newBuilderTwo(t, " (")
                            sb!!.append(fragment.stateVersion)
                            sb!!.append('/')
                            sb!!.append(maxPinnedTopics)
                            sb!!.append(')')
                            sb.toString()
                        }
            }
        }
    }
}
