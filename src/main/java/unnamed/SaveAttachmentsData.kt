/*
 * Holds an attachment list together with an isEditable flag; equality compares both.
 */
package unnamed

import com.torrovo.circuit.attachments.fileuploading.model.SpaceAttachment

data class SaveAttachmentsData(
    val isEditable: Boolean,
    val attachments: List<SpaceAttachment>
)
