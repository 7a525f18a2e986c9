/*
 * Keeps the label assignment items of one space in LiveData. A background download fills the list,
 * and event-bus events for added, removed and updated labels then patch it on the main thread. The
 * view model registers with the bus at construction and unregisters in onCleared, and a REGISTERED
 * registration state triggers a fresh download. The suspend actions add, assign or unassign a
 * label through the repository and report each outcome as a one-shot UiState.
 */
package com.torrovo.circuit.details.labels.viewmodel

import com.torrovo.circuit.details.domain.LabelRepository
import com.torrovo.circuit.registrationstate.RegistrationState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.mirivio.protobuf.conversation.Label
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppLogger
import unnamed.DispatcherProvider
import unnamed.LabelAssignmentItem
import unnamed.LabelsKey
import unnamed.LabelsListHolder
import unnamed.RegistrationStateEvent
import unnamed.SingleLiveEvent
import unnamed.StringListValue
import org.greenrobot.eventbus.EventBus
import androidx.lifecycle.ViewModel
import org.greenrobot.eventbus.Subscribe
import androidx.lifecycle.MutableLiveData

class LabelsViewModel(
    val spaceId: String,
    val labelRepository: LabelRepository,
    val eventBus: EventBus,
    val spaceDetailsScope: CoroutineScope,
    val dispatchers: DispatcherProvider,
) : ViewModel() {
    interface LabelsViewModelFactory {
        fun create(spaceId: String): LabelsViewModel
    }

    val labels = MutableLiveData<List<LabelAssignmentItem>>()
    val isLoading = MutableLiveData<Boolean>()
    val uiState = SingleLiveEvent<UiState>()
    /**
     * Read by addNewLabel, so it must be set before that call; it starts empty.
     */
    var pendingLabelName = ""

    init {
        eventBus.register(this)
        loadLabels()
    }

    sealed class UiState {
        class LabelError(val duplicate: Boolean, val labelName: String? = null) : UiState()
        object LoadFailed : UiState()
        object Unassigned : UiState()
        object Assigned : UiState()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onLabelsAdded(event: LabelsListHolder) {
        val addedLabels = event.labels ?: return
        // Events that arrive before the first download has set a value are dropped, because a null
        // value returns early.
        val currentLabels = labels.getValue() ?: return

        val updatedLabels = currentLabels.toMutableList()
        var hasChanges = false

        addedLabels.forEach { label ->
            if (updatedLabels.none { it.id == label.labelId }) {
                updatedLabels.add(LabelAssignmentItem(label.labelId, label.value, false))
                hasChanges = true
            }
        }

        // Observers are not notified when every event label was already present.
        if (hasChanges) {
            labels.setValue(updatedLabels)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onLabelsRemoved(event: StringListValue) {
        val removedIds = event.values ?: return
        val currentLabels = labels.getValue() ?: return

        // Ids that are not in the list are ignored, but the value is set even when nothing was
        // removed.
        labels.setValue(currentLabels.filterNot { it.id in removedIds })
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onLabelsUpdated(event: LabelsKey) {
        // Null entries are dropped before merging.
        val updatedLabels = event.labels?.filterNotNull() ?: return
        val currentLabels = labels.getValue() ?: return

        val newLabels = currentLabels.toMutableList()

        // Iterate over the updated labels
        updatedLabels.forEach { updatedLabel ->
            val existingLabel = newLabels.find { it.id == updatedLabel.labelId }
            // The title is changed on the same item object that the previous list value also
            // holds.
            if (existingLabel != null) {
                // If the label already exists, update its title
                existingLabel.title = updatedLabel.value
            } else {
                // If the label does not exist, add it to the list
                val newLabel = LabelAssignmentItem(updatedLabel.labelId, updatedLabel.value, false)
                newLabels.add(newLabel)
            }
        }

        // Assign the updated list back to labels
        labels.setValue(newLabels)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onRegistrationStateEvent(event: RegistrationStateEvent) {
        // Any other state leaves the current list unchanged.
        if (event.state() == RegistrationState.REGISTERED) {
            loadLabels()
        }
    }

    override fun onCleared() {
        eventBus.unregister(this)
    }

    fun loadLabels() {
        try {
            // The download runs on the IO dispatcher, so results go through postValue. Any
            // exception inside it becomes LoadFailed, while the outer catch only logs failures of
            // launch itself.
            spaceDetailsScope.launch(dispatchers.ioDispatcher) {
                try {
                    labels.postValue(labelRepository.downloadLabels(spaceId))
                } catch (e: Exception) {
                    uiState.postValue(UiState.LoadFailed)
                }
            }
        } catch (e: Exception) {
            AppLogger.logError("LabelsViewModel", e)
        }
    }

    suspend fun addNewLabel() {
        val labelName = pendingLabelName
        // Falls back to an empty list if no download has finished, so the duplicate check then
        // passes.
        val currentLabels = labels.getValue().orEmpty()

        // Exact title match, e.g. an existing "Urgent" and a pending "Urgent" posts a duplicate
        // LabelError without calling the repository.
        if (labelName in currentLabels.map { it.title }) {
            uiState.postValue(UiState.LabelError(true, labelName))
            return
        }

        if (labelRepository.addLabel(labelName, spaceId)) {
            uiState.postValue(UiState.Assigned)
        } else {
            uiState.postValue(UiState.LabelError(false, labelName))
        }
    }

    suspend fun assignLabel(labelItem: LabelAssignmentItem) {
        // Copies the item's id and title into a protobuf Label for the repository.
        val item = Label().also {
            it.labelId = labelItem.id
            it.value = labelItem.title
        }

        if (labelRepository.assignLabel(item, spaceId)) {
            uiState.postValue(UiState.Assigned)
        } else {
            uiState.postValue(UiState.LabelError(false))
        }
    }

    suspend fun unassignLabel(label: LabelAssignmentItem) {
        if (labelRepository.unassignLabel(label, spaceId)) {
            // Unlike assignLabel, a failed call posts Unassigned rather than LabelError.
            uiState.postValue(UiState.Assigned)
        } else {
            uiState.postValue(UiState.Unassigned)
        }
    }
}
