/*
 * Declares Gson type tokens as empty subclasses of TypeToken, so each full generic type argument
 * survives erasure and can be read back at runtime from the subclass's superclass. For the List
 * and Array tokens, an instance's type still names the element type.
 */
package com.torrovo.circuit.common.event

import com.google.gson.reflect.TypeToken
import com.torrovo.circuit.common.IceConnectionState
import com.torrovo.circuit.common.data.NativeDial
import net.mirivio.protobuf.call.RtcParticipant
import net.mirivio.protobuf.conversation.ConversationEvent.FavoritePositionChangedEvent
import net.mirivio.protobuf.conversation.ConversationEvent.TypingEvent
import net.mirivio.protobuf.rtc.RTCSessionEvent.InviteToStageEvent
import net.mirivio.protobuf.rtc.RTCSessionEvent.SessionUpdatedEvent.StageAction
import net.mirivio.protobuf.rtc.RtcQualityRating
import net.mirivio.protobuf.space.Spaces.Space
import net.mirivio.protobuf.system.SystemEvent.MaintenanceEvent
import net.mirivio.protobuf.system.SystemEvent.SystemNotificationEvent
import net.mirivio.protobuf.user.PresenceState
import net.mirivio.protobuf.user.Settings
import net.mirivio.protobuf.user.TelephonyData
import net.mirivio.protobuf.user.UserArea.Result.GetStuffResult
import unnamed.TranscriptionFakeCall

/*
 * The argument types of the engine events in EventSubscriptions that no other token reads.
 */

class RtcQualityRatingSubscription : TypeToken<RtcQualityRating>()
/**
 * NativeDial is this app's own data type rather than a protobuf message.
 */
class NativeDialSubscription : TypeToken<NativeDial>()
/**
 * Keeps the element type RtcParticipant, which a plain List class object would lose.
 */
class RtcParticipantListSubscription : TypeToken<List<RtcParticipant>>()
class InviteToStageSubscription : TypeToken<InviteToStageEvent>()
class StageActionSubscription : TypeToken<StageAction>()
class IceConnectionStateSubscription : TypeToken<IceConnectionState>()
/**
 * Its type argument is TranscriptionFakeCall, which is what readers of this token get.
 */
class ObjectSubscription : TypeToken<TranscriptionFakeCall>()
class FavoritePositionChangedSubscription : TypeToken<FavoritePositionChangedEvent>()
class TypingSubscription : TypeToken<TypingEvent>()
class MaintenanceSubscription : TypeToken<MaintenanceEvent>()
class SystemNotificationSubscription : TypeToken<SystemNotificationEvent>()
class TelephonyDataSubscription : TypeToken<TelephonyData>()
/**
 * An array type, not a List, so it matches Array<Settings> exactly.
 */
class SettingsArraySubscription : TypeToken<Array<Settings>>()
class PresenceStateSubscription : TypeToken<PresenceState>()
class GetStuffResultSubscription : TypeToken<GetStuffResult>()
class SpaceSubscription : TypeToken<Space>()
