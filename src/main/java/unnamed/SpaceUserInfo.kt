/*
 * Holds a space's name, the user's admin flag and their role.
 */
package unnamed

import com.torrovo.circuit.details.model.SpaceUserRoleType

class SpaceUserInfo(val spaceName: String, val isAdmin: Boolean, val myRole: SpaceUserRoleType)
