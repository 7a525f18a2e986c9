/*
 * Wraps a possibly null list of possibly null labels as a UiResult.Data, also exposed as a Java
 * field.
 */
package unnamed

import net.mirivio.protobuf.conversation.Label

class LabelsKey(@JvmField val labels: List<Label?>?) : UiResult.Data<List<Label?>?>(labels)
