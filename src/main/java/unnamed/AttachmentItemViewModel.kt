/*
 * Wraps one attachment as UI result data and exposes it as attachment.
 */
package unnamed

import com.torrovo.circuit.attachments.AttachmentItem

class AttachmentItemViewModel(item : AttachmentItem) : UiResult.Data<AttachmentItem>(item) {
    val attachment = data
}
