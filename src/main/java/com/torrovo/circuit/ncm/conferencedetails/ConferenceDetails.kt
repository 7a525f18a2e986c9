/*
 * Holds a conference's join details as one immutable value: dial-in numbers split by type, emails,
 * conversation identity, PINs, guest and recording flags, and the participant limit.
 */
package com.torrovo.circuit.ncm.conferencedetails

import androidx.annotation.Keep
import net.mirivio.protobuf.conversation.ConversationArea.Result.GetJoinDetailsResult.BridgeNumber

/**
 * Keep stops code shrinking from removing or renaming this class and its members.
 */
@Keep
data class ConferenceDetails(
    val emails: List<String>,
    val localNumbers: List<BridgeNumber>,
    val tollFreeNumbers: List<BridgeNumber>,
    val tollNumbers: List<BridgeNumber>,
    val isGuestAccessDisabled: Boolean,
    val conversationId: String,
    val conversationTopic: String,
    val link: String,
    val isRecordingAllowed: Boolean,
    val tenantPin: String?,
    val sessionPin: String?,
    val conferencePin: String,
    val maxNumOfParticipants: Int,
    val countries: List<*>,
    val conferenceUrl: String
)
