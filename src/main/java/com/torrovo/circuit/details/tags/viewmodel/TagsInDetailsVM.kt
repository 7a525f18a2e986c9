/*
 * Holds one space's tag list for the UI, loading it from the repository at start and again
 * whenever an EventBus SpaceItem event names the same spaceId. Add and delete each build a new
 * full list from the last loaded tagsState, send it to the repository, and post a one-shot
 * Command: TagChange on success, Reset on failure or when nothing is loaded yet. tagsState changes
 * only in loadTags, so a successful edit shows up in it after a reload. The view model registers
 * with the bus in init and unregisters in onCleared.
 */
package com.torrovo.circuit.details.tags.viewmodel

import com.torrovo.circuit.details.domain.SpaceDetailsRepository
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.ThreadMode
import unnamed.BaseViewModel
import unnamed.Command
import unnamed.CoroutineDispatchers
import unnamed.SingleLiveEvent
import unnamed.SpaceItem
import unnamed.TagsData
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import androidx.lifecycle.MutableLiveData

class TagsInDetailsVM(
    private val spaceId: String,
    private val repo: SpaceDetailsRepository,
    private val eventBus: EventBus,
    dispatchers: CoroutineDispatchers
) : BaseViewModel(dispatchers) {

    interface Factory {
        fun create(spaceId: String): TagsInDetailsVM
    }

    val tagsState = MutableLiveData<TagsData>()
    val isLoading = MutableLiveData<Boolean>()
    val events = SingleLiveEvent<Command>()

    var newTagText = ""

    init {
        // Registering in construction lets space events arrive at once; the matching unregister in
        // onCleared stops the bus from holding on to a cleared view model.
        eventBus.register(this)
        isLoading.setValue(false)
        loadTags()
    }

    override fun onCleared() {
        super.onCleared()
        eventBus.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onSpaceUpdatedEvent(event: SpaceItem) {
        // Events for other spaces, or with a null space, are ignored.
        if (event.space?.spaceId == spaceId) {
            loadTags()
        }
    }

    fun loadTags() {
        launch {
            // A null result keeps the previous tagsState and posts Reset instead.
            repo.getTagsData(spaceId)
                ?.also { tagsState.setValue(it) }
                ?: run {
                    events.setValue(Command.Reset)
                }
        }
    }

    fun addNewTag() {
        launch {
            val currentTags = currentTags(this@TagsInDetailsVM) ?: return@launch

            // A duplicate, e.g. "a" when the tags are ["a","b"], posts Clear and skips the
            // repository call.
            if (currentTags.contains(newTagText)) {
                events.setValue(Command.Clear)
                return@launch
            }

            // The whole list is sent, not a change: ["a"] with "b" becomes ["a","b"].
            val tags = currentTags.plusElement(newTagText)
            val success = repo.updateTags(tags, spaceId)

            if (success) {
                events.setValue(Command.TagChange(newTagText))
            } else {
                events.setValue(Command.Reset)
            }
        }
    }

    fun deleteTag(removingTag: String) {
        launch {
            val currentTags = currentTags(this@TagsInDetailsVM) ?: return@launch

            // minusElement drops only the first equal entry; a tag that is not present leaves the
            // list unchanged, but updateTags is still called with it.
            val tags = currentTags.minusElement(removingTag)
            val success = repo.updateTags(tags, spaceId)

            if (success) {
                events.setValue(Command.TagChange(removingTag))
            } else {
                events.setValue(Command.Reset)
            }
        }
    }

    companion object {
        // Returns the loaded tags, or posts Reset when none have been loaded yet.
        private fun currentTags(vm: TagsInDetailsVM): List<String>? {
            return vm.tagsState.getValue()?.tags ?: run {
                vm.events.setValue(Command.Reset)
                null
            }
        }
    }


}
