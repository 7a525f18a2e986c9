/*
 * Manages labels on a space through a labels service and a space service, and keeps an observable
 * list of the labels assigned to the space in step with successful changes. Reads take the
 * assigned ids from the space details, then fetch the matching labels. getAssignedLabels publishes
 * the fetched list; assign and unassign then edit that same list in place, so those edits are
 * skipped while no list has been published yet. Service failures are logged and returned as false
 * or an empty list.
 */
package com.torrovo.circuit.details.domain

import net.mirivio.protobuf.conversation.Label
import unnamed.AppLogger
import unnamed.LabelAssignmentItem
import unnamed.MobileLabelsService
import androidx.lifecycle.MutableLiveData
import unnamed.SpaceService
import unnamed.awaitResultCall

class LabelRepository(
    val spaceSvc: SpaceService,
    val labelsSvc: MobileLabelsService,
    val detailsRepository: SpaceDetailsRepository,
) {
    /**
     * Shared state that stays null until getAssignedLabels sets it; the private helpers below
     * change it in place and repost it.
     */
    val assignedLabels = MutableLiveData<MutableList<LabelAssignmentItem>>()

    suspend fun addLabel(title: String, spaceId: String): Boolean {
        return try {
            val response = labelsSvc
                .addLabel(title).awaitResultCall()
            // Creating a label does not assign it, so the result is true only if the follow-up
            // assignment also succeeds.
            assignLabel(label = response, spaceId = spaceId)
        } catch (e: Exception) {
            AppLogger.errorWithThrowable("LabelRepository", e)
            false
        }
    }

    // Assign label to the space
    suspend fun assignLabel(label: Label, spaceId: String): Boolean {
        return try {
            val response = spaceSvc.assignLabels(
                spaceId,
                arrayOf(label.labelId)
            ).awaitResultCall()
            val labelId = label.labelId
            // The service returns label ids after the call, and success means the requested id is
            // among them.
            val hasAssigned = response.contains(labelId)
            if (hasAssigned) {
                addAssignedLabel(labelId, label.value)
            }
            hasAssigned
        } catch (e: Exception) {
            AppLogger.errorWithThrowable("LabelRepository", e)
            false
        }
    }

    // download labels assigned to the space
    suspend fun downloadAssignedLabels(spaceId: String): List<LabelAssignmentItem> {
        val assignedLabelIds = getAssignedLabelIds(spaceId = spaceId)
        return getLabelsByIds(assignedLabelIds)
    }

    // download all user labels and mark the ones assigned to the space
    suspend fun downloadLabels(spaceId: String): List<LabelAssignmentItem> {
        // Every item starts unassigned and matches are then flipped; an assigned id missing from
        // the user's labels is ignored.
        val labels = getAllUserLabels()
            .map { LabelAssignmentItem(it.labelId, it.value, false) }
        getAssignedLabelIds(spaceId)
            .forEach { assignedId ->
                labels.firstOrNull { it.id == assignedId }?.isAssigned = true
            }
        return labels
    }

    suspend fun getAllUserLabels(): List<Label> {
        return labelsSvc.getAllLabels()
            .awaitResultCall()
            .toList()
    }

    /**
     * Empty when the space or its user data can't be found, so callers never receive null.
     */
    suspend fun getAssignedLabelIds(spaceId: String): List<String> = detailsRepository.getSpace(spaceId)?.userData?.labelIds.orEmpty()

    suspend fun getAssignedLabels(spaceId: String) {
        val assignedLabels = downloadAssignedLabels(spaceId).toMutableList()
        // Skips the update when the fetched list equals the current one, so observers aren't
        // notified of an unchanged value; setting value requires the main thread.
        if (assignedLabels != this.assignedLabels.value) {
            this.assignedLabels.value = assignedLabels
        }
    }

    suspend fun getLabelsByIds(ids: List<String>): List<LabelAssignmentItem> {
        return when {
            ids.isNullOrEmpty() -> emptyList()
            else -> try {
                labelsSvc.getAllLabelsByIds(ids)
                    .awaitResultCall()
                    .map { LabelAssignmentItem(it.labelId, it.value, true) }
            } catch (e: Exception) {
                AppLogger.errorWithThrowable("LabelRepository", e)
                emptyList()
            }
        }
    }

    // Remove label from the space
    suspend fun unassignLabel(label: LabelAssignmentItem, spaceId: String): Boolean {
        return try {
            val labelId = label.id
            val response = spaceSvc.unassignLabels(
                spaceId,
                arrayOf(labelId)
            ).awaitResultCall()

            // Removal counts as done only when the id is absent from the returned list.
            val isRemoved = !response.contains(labelId)
            if (isRemoved) {
                onUnassignedLabel(labelId)
            }
            return isRemoved
        } catch (e: Exception) {
            AppLogger.errorWithThrowable("LabelRepository", e)
            return false
        }
    }

    private fun addAssignedLabel(id: String, title: String) {
        updateAssignedLabels {
            it?.add(LabelAssignmentItem(id, title, true))
        }
    }

    private fun onUnassignedLabel(removingLabelId: String) {
        updateAssignedLabels { labels ->
            labels?.removeAll { it.id == removingLabelId }
        }
    }

    // Applies the update to the current list in place and republishes it to observers
    private fun updateAssignedLabels(update: (MutableList<LabelAssignmentItem>?) -> Boolean?) {
        val labels = assignedLabels.value
        labels?.apply { update(this) }
        // postValue lets callers on any thread publish, and the same mutated list instance is
        // reposted.
        assignedLabels.postValue(labels)
    }
}
