/*
 * Pairs a fixed participant type and role, and reports the role's name as a string.
 */
package unnamed

import com.torrovo.circuit.details.participants.filter.Role
import com.torrovo.circuit.details.participants.filter.Type

class ParticipantFilter(
    _type: Type,
    _role: Role
) {
    val type: Type = _type
    val role: Role = _role

    fun getRoleName(): String {
        return role.name
    }
}
