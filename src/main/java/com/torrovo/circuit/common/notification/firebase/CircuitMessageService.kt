/*
 * Receives Firebase push messages and routes each one by its data payload to notification handlers
 * or the event bus. onCreate pulls the handler provider, session store and token helper out of the
 * application's component, and the lateinit fields stay unset until then. Each message first
 * passes a session check, then a handler is picked by the teaser-messages feature flag. A
 * "Regular" entry is routed by substring tests to a user-status fetch, a system-event dispatch or
 * handler.setUp(); otherwise a "VoIp" entry becomes a call, session or mobile-breakout event. New
 * tokens go straight to the token helper.
 */
package com.torrovo.circuit.common.notification.firebase

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.common.notification.firebase.data.VoIpRtcCallData
import com.torrovo.circuit.common.notification.firebase.data.VoIpRtcSessionData
import com.torrovo.circuit.util.feature.Feature
import net.mirivio.protobuf.user.User
import org.json.JSONException
import org.json.JSONObject
import unnamed.AppComponent
import unnamed.BaseNotificationHandler
import unnamed.SystemBroadcastRemovedEvent
import unnamed.CallEventItem
import unnamed.FirebaseMessagingHandlerProvider
import com.google.gson.reflect.TypeToken
import unnamed.AppLogger
import rx.android.schedulers.AndroidSchedulers
import unnamed.SystemMaintenanceRemovedEvent
import unnamed.MobileBreakoutEvent
import unnamed.RtcSessionItem
import unnamed.RxUtils
import unnamed.SessionStore
import unnamed.UserStatusAction

class CircuitMessageService : FirebaseMessagingService() {


    /**
     * Called by Firebase when the registration token changes; the token is forwarded unchanged.
     */
    override fun onNewToken(token: String) {
        firebaseTokenHelper.sendRegistrationToServer(token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // When isAutoLogin() returns true, the token is deleted and the message is dropped without
        // being routed.
        if (sessionStore.isAutoLogin()) {
            AppLogger.info(TAG, "onMessageReceived(): The User has no active sessions. Firebase token will be deleted")
            firebaseTokenHelper.deleteToken()
            return
        }

        AppLogger.info(TAG, "onMessageReceived: ${message.data}")

        val data = message.data

        // Teaser handler when teaser messages are enabled, item handler otherwise
        val handler: BaseNotificationHandler
        // The flag is read for every message, so a change to it takes effect from the next
        // message.
        if (messagingHandlerProvider.featureManager.isEnabled(Feature.TEASER_MESSAGES)) {
            AppLogger.info(PROVIDER_TAG, "getHandler: TeaserMessagingHandler")
            handler = messagingHandlerProvider.teaserHandler
        } else {
            AppLogger.info(PROVIDER_TAG, "getHandler: ItemMessagingHandler")
            handler = messagingHandlerProvider.itemHandler
        }

        // The let block ends in a return from onMessageReceived, so when a Regular entry exists
        // any VoIp entry in the same message is ignored.
        data[NOTIFICATION_KEY]?.let {
           // Routing uses raw substring tests on the JSON text, in order: any payload containing
           // "userId" takes this path even if it is also a system message.
           if (it.contains(FETCH_USERS_ACTION)) {
               val user: User? = handler.parser.fromJson(it, object : TypeToken<User>() {})
               if (user != null) {
                   val userId: String? = user.userId
                   if (userId == null) {
                       AppLogger.warning(HANDLER_TAG, "processUserStatusMessages: userId is null")
                   } else {
                       // Fetches the user, then parses the response, which is empty on failure so
                       // UserStatusAction is never called in that case, then delivers on the main
                       // thread.
                       val subscription = handler.interactor.sendFetchUsersRequest(userId)
                               .flatMap { response -> handler.interactor.handleUsersResponse(response) }
                               .observeOn(AndroidSchedulers.mainThread())
                               .subscribe(UserStatusAction(handler), { AppLogger.errorWithThrowable(HANDLER_TAG, it) })
                       // Registers the subscription with the handler's compositeSubscription
                       // rather than dropping it.
                       RxUtils.addTo(subscription, handler.compositeSubscription)
                   }
               }
           } else if (it.contains(SYSTEM_KEY)) {
               val systemMessageHandler = handler.eventSubscriber
               try {
                   // getJSONObject and getString throw JSONException when the key is missing or
                   // has the wrong type, and the catch below logs it.
                   val jsonObject: JSONObject? = JSONObject(it).getJSONObject("system")
                   if (jsonObject != null) {
                       val eventId: String? = jsonObject.getString("eventId")
                       if (eventId != null) {
                           // First match wins: a payload containing both MAINTENANCE_ADDED and
                           // MAINTENANCE_REMOVED goes to handleMaintenance, and one matching none
                           // of the four is ignored.
                           if (it.contains("MAINTENANCE_ADDED")) {
                               systemMessageHandler.handleMaintenance(jsonObject, eventId)
                           } else if (it.contains("\"type\":\"BROADCAST\"")) {
                               systemMessageHandler.handleSystemNotification(jsonObject, eventId)
                           } else if (it.contains("MAINTENANCE_REMOVED")) {
                               // Removals are posted on the event bus with only the eventId
                               // instead of going through handler methods.
                               systemMessageHandler.eventBus.post(SystemMaintenanceRemovedEvent(eventId))
                           } else if (it.contains("BROADCAST_REMOVED")) {
                               systemMessageHandler.eventBus.post(SystemBroadcastRemovedEvent(eventId))
                           }
                       }
                   }
               } catch (e: JSONException) {
                   AppLogger.errorWithThrowable(SYSTEM_HANDLER_TAG, e)
               }
           } else {
               // Any other Regular payload, including an empty one, triggers handler setUp.
               handler.setUp()
           }
           return
        }

        // Only reached when there is no Regular entry; a message with neither key falls through
        // and is dropped.
        data[NOTIFICATION_VOIP_KEY]?.let {
            // Order matters here too: a payload containing both rtcCall and rtcSession is treated
            // as a call.
            if (it.contains("rtcCall")) {
                // A null parse result is only logged, and nothing is posted.
                val callData: VoIpRtcCallData? = handler.parser.fromJson(it, object : TypeToken<VoIpRtcCallData>() {})
                if (callData == null) {
                    AppLogger.warning(HANDLER_TAG, "processVoIPMessage: unable to parse RTC call notification")
                } else {
                    handler.eventBus.post(CallEventItem(callData.rtcCall))
                }
            } else if (it.contains("rtcSession")) {
                val sessionData: VoIpRtcSessionData? = handler.parser.fromJson(it, object : TypeToken<VoIpRtcSessionData>() {})
                if (sessionData == null) {
                    AppLogger.warning(HANDLER_TAG, "processVoIPMessage: unable to parse RTC session notification")
                } else {
                    handler.eventBus.post(RtcSessionItem(sessionData.rtcSession))
                }
            } else if (it.contains("userToUser")) {
                val mobileBreakoutEvent = if (it.isEmpty()) {
                    MobileBreakoutEvent("", "", false)
                } else {
                    try {
                        // The breakout details are a JSON string nested at
                        // userToUser.userToUser.data, so they are parsed a second time. For
                        // example, if data holds {"phoneNumber":"123"}, the event is ("123", "",
                        // false), because optString and optBoolean default to empty and false.
                        val mobileBreakoutData = JSONObject(JSONObject(it).getJSONObject("userToUser")
                                .getJSONObject("userToUser").getString("data"))
                        MobileBreakoutEvent(mobileBreakoutData.optString("phoneNumber"),
                                mobileBreakoutData.optString("userName"), mobileBreakoutData.optBoolean("autoDial"))
                    } catch (e: JSONException) {
                        AppLogger.errorWithThrowable(INTERACTOR_TAG, e)
                        // On malformed JSON an empty event is still posted, so subscribers get
                        // exactly one event per userToUser payload.
                        MobileBreakoutEvent("", "", false)
                    }
                }
                handler.eventBus.post(mobileBreakoutEvent)
            }
            // VoIp payloads that match none of the three substrings are dropped without a log.
            return
        }
    }

    /**
     * Set in onCreate; Android calls onCreate before delivering messages or tokens to the service,
     * so these are initialised by then.
     */
    lateinit var messagingHandlerProvider: FirebaseMessagingHandlerProvider
    lateinit var sessionStore: SessionStore
    lateinit var firebaseTokenHelper: FirebaseTokenHelper

    override fun onCreate() {
        super.onCreate()

        val context = applicationContext
        // The application object must be a CircuitApplication; any other type fails immediately
        // with a ClassCastException naming both classes.
        val application = context as? CircuitApplication
            ?: throw ClassCastException("Expected value type ${CircuitApplication::class.java.canonicalName}. " +
                    "Actual is ${context?.javaClass?.canonicalName}")
        val component: AppComponent = application.appComponent
        messagingHandlerProvider = component.messagingHandlerProvider
        sessionStore = component.sessionStore()
        firebaseTokenHelper = component.firebaseTokenHelper
    }

    companion object {

        /**
         * Log tags; several reuse other components' names, so these messages are logged under
         * those tags.
         */
        private const val TAG = "CircuitMessageService"
        private const val PROVIDER_TAG = "FirebaseMessagingHandlerProvider"
        private const val HANDLER_TAG = "BASE_FIREBASE_MESSAGING_HANDLER"
        private const val SYSTEM_HANDLER_TAG = "SystemMessageHandler"
        private const val INTERACTOR_TAG = "NotificationInteractor"
        /**
         * Keys looked up in RemoteMessage.data.
         */
        private const val NOTIFICATION_KEY = "Regular"
        private const val NOTIFICATION_VOIP_KEY = "VoIp"
        /**
         * Matched as a substring of the raw payload, not as a JSON key.
         */
        private const val FETCH_USERS_ACTION = "userId"
        /**
         * Matches the exact text "type":"SYSTEM" with no spaces, so JSON spaced differently would
         * not match.
         */
        private const val SYSTEM_KEY = "\"type\":\"SYSTEM\""
    }

}
