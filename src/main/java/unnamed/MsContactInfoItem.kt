/*
 * Holds one contact info entry: id, data value, type and label.
 */
package unnamed

import com.torrovo.circuit.ncm.userprofile.model.MsContactInfoItemType

public data class MsContactInfoItem(
    val id: String,
    val data: String,
    val type: MsContactInfoItemType,
    val label: String
)
