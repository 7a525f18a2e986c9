/*
 * Immutable pairing of a label list with the id of its conversation.
 */
package unnamed

data class LabelsData (
        val labels: List<String>,
        val convId: String
)
