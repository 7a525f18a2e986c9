/*
 * Holds one space participant's identity, role, external flag and optional presence. Equality
 * compares all six fields.
 */
package unnamed

import net.mirivio.protobuf.space.Spaces
import net.mirivio.protobuf.user.PresenceState

data class ParticipantItem(val userId: String,
                           val firstName: String,
                           val lastName: String,
                           val role: Spaces.Participant.Role,
                           val isExternal: Boolean,
                           val presence: PresenceState?) {
  /**
   * Joins the names with one space, so an empty last name leaves a trailing space, as in "Ann ".
   */
  public val fullName: String
    get() = "$firstName $lastName"
}
