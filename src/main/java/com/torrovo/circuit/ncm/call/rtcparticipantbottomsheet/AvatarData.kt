/*
 * Holds what the participant sheet needs to draw one avatar.
 */
package com.torrovo.circuit.ncm.call.rtcparticipantbottomsheet

import androidx.annotation.Keep

@Keep
data class AvatarData(val url: String, val initials: String, val avatarColor: String?)
