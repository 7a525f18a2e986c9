/*
 * Keeps one topic's tags in memory, starting from the list passed in, and writes every change
 * through SpaceService. tagsState is set once in init and not touched again; currentTags is the
 * running copy that add and delete both read. It is replaced only after the service call succeeds.
 * Each outcome is posted as a one-shot Command, TagChange or Reset.
 */
package com.torrovo.circuit.details.tags.viewmodel

import kotlinx.coroutines.launch
import unnamed.BaseViewModel
import unnamed.Command
import unnamed.CoroutineDispatchers
import unnamed.AppLogger
import unnamed.SingleLiveEvent
import unnamed.SpaceService
import unnamed.TagsData
import unnamed.awaitCallCompletion
import androidx.lifecycle.MutableLiveData

class TagsInTopicsVM(
    private val topicId: String,
    private val initialTags: List<String>,
    val canEdit : Boolean,
    private val spaceSvc: SpaceService,
    dispatchers: CoroutineDispatchers
) : BaseViewModel(dispatchers) {

    interface Factory {
        fun create(
            topicId: String,
            initialTags: List<String>,
            canEdit: Boolean
        ): TagsInTopicsVM
    }

    val tagsState = MutableLiveData<TagsData>()
    val isLoading = MutableLiveData<Boolean>()
    val events = SingleLiveEvent<Command>()

    var newTagText = ""

    var currentTags = initialTags

    init {
        isLoading.setValue(false)
        tagsState.setValue(
            TagsData(
            currentTags.toList(),
            canEdit
        )
        )
    }

    /**
     * Any exception from the call or its completion is logged and turned into false, so callers
     * only see success or failure.
     */
    private suspend fun updateTopicsTags(tags: List<String>): Boolean {
        return try {
            spaceSvc.updateTopicTags(topicId, tags).awaitCallCompletion()
            return true
        } catch (ex: Exception) {
            AppLogger.errorWithThrowable(TAG, ex)
            return false
        }
    }

    fun addNewTag() {
        launch {
            // There is no duplicate check here: an existing tag text is appended again.
            val tags = currentTags.plusElement(newTagText)

            if (updateTopicsTags(tags)) {
                // A failed call skips this, so currentTags stays as it was.
                currentTags = currentTags.plusElement(newTagText)
                events.setValue(Command.TagChange(newTagText))
            } else {
                events.setValue(Command.Reset)
            }
        }
    }

    fun deleteTag(removingTag: String) {
        launch {
            // Removes only the first entry equal to removingTag.
            val tags = currentTags.minusElement(removingTag)

            if (updateTopicsTags(tags)) {
                currentTags = currentTags.minusElement(removingTag)
                events.setValue(Command.TagChange(removingTag))
            } else {
                events.setValue(Command.Reset)
            }
        }
    }

    companion object {
        /**
         * Log tag passed to AppLogger when a tag update fails.
         */
        private val TAG: String = "TagsInTopicsViewModel"
    }


}
