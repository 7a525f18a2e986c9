/*
 * Wraps a list of conversation labels as a UiResult.Data payload that is also exposed as labels.
 */
package unnamed

import net.mirivio.protobuf.conversation.Label

class LabelsListHolder(val labels: List<Label>) : UiResult.Data<List<Label>>(labels)
