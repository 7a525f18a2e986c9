/*
 * Carries a list of labels as a UiResult data payload.
 */
package unnamed

import net.mirivio.protobuf.conversation.Label

class LabelListHolder(
    val labels: List<Label>
):UiResult.Data<List<Label>>(labels)
