/*
 * Turns incoming intents and clicked links into one routing Result, which the UI observes through
 * a LiveEvent. An intent is handled only when the client is registered. Otherwise a flag is set,
 * and the next REGISTERED event from the event bus posts RegistrationCompleteResult instead. Links
 * are parsed into a ServerTarget and dispatched by kind. Conversation and guest-token links are
 * checked against the configured server URL, space links are fetched and checked for membership
 * and topic, and email links resolve a user to a conversation. Lookup failures are mapped to
 * Result subtypes by toErrorResult, and the event-bus registration made at construction is removed
 * in onCleared.
 */
package com.torrovo.circuit.ncm.selector

import android.content.Intent.ACTION_DIAL
import android.content.Intent.ACTION_VIEW
import android.net.Uri
import android.os.Bundle
import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.selector.ConversationRouteVM.Result.*
import com.torrovo.circuit.registrationstate.RegistrationState
import com.torrovo.circuit.util.Paths.CallType
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.space.Spaces
import net.mirivio.protobuf.user.UserPresenceState
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ServerTarget
import unnamed.AppResources
import unnamed.BaseViewModel
import unnamed.ConversationContext
import unnamed.ActionNames
import unnamed.ConversationSelectedData
import unnamed.CoroutineDispatchers
import unnamed.DefaultDialerHelper
import unnamed.EventBus
import unnamed.GuestAccessErrorMapper
import unnamed.IntentExtras
import unnamed.LiveEvent
import unnamed.AppLogger
import rx.Observable
import javax.inject.Provider
import unnamed.RegistrationStateEvent
import unnamed.RegistrationStateSource
import unnamed.SessionMapper
import unnamed.SpaceService
import unnamed.TokenValidationMapper
import unnamed.UrlParser
import unnamed.UserIdMapper
import unnamed.UserLookupMapper
import unnamed.UserNotFoundMapper
import unnamed.UserSession
import androidx.lifecycle.ViewModel
import unnamed.ProviderViewModelFactory
import com.torrovo.circuit.common.data.ValidateTokenResult
import androidx.lifecycle.ViewModelProvider
import unnamed.toObservable
import unnamed.toSingle
import unnamed.awaitResultCall
import unnamed.awaitSingle
import unnamed.getRootCauseMessage
import unnamed.getTypedSerializable
import unnamed.isValidEmail

private const val TAG = "ConversationRouteVM"

/**
 * serverUrl is what conversation and guest links are compared against through matchesServerUrl.
 * The dispatchers also pass to BaseViewModel, whose scope runs the launch calls below.
 */
class ConversationRouteVM(
    private val resources: AppResources,
    private val myUserProfileRepository: UserSession,
    private val serverUrl: String,
    private val conversationRouteObserver: ConversationContext,
    private val spaceSvc: SpaceService,
    private val registrationSvc: RegistrationStateSource,
    private val eventBus: EventBus,
    val dispatchers: CoroutineDispatchers,
    val urlParser: UrlParser,
    private val defaultDialerHelper: DefaultDialerHelper,
) : BaseViewModel(dispatchers) {

    /**
     * The UI picks its navigation from the subtype. A handled link always posts exactly one of
     * these, while an intent can post none when its extras or URL are missing or its action is
     * unknown.
     */
    sealed class Result {
        object RegistrationCompleteResult : Result()
        class ConversationCallResult(val conversation: Conversation, val callType: CallType, val topic: String?) : Result()
        class LinkResult(val url: String) : Result()
        class SpaceIdResult(val id: String) : Result()
        class SpaceTopicResult(val id: String, val topic: String, val reply: String?) : Result()
        class NoSpaceResult(val id: String) : Result()
        class UrlResult(val url: String) : Result()
        class ConversationOpenResult(val conversationData: ConversationSelectedData) : Result()
        class ConversationFlaggedResult(val conversationData: ConversationSelectedData, val flag: Boolean) : Result()
        class DialResult(val tel: String) : Result()
        class DialUrlResult(val url: String) : Result()
        class GuestPromptResult(val url: String, val text: String) : Result()
        class GuestUrlResult(val url: String) : Result()
        class ErrorResult(val message: String) : Result()
        class FlagsResult(val firstFlag: Boolean = false, val secondFlag: Boolean = false) : Result()
        object InvalidLinkResult : Result()
        class DirectConversationResult(val userId: String) : Result()
    }

    /**
     * Every post uses postValue, including from the io coroutine started by onLinkClicked.
     */
    val routeResults = LiveEvent<Result>()
    /**
     * Set by checkIntentAction when the client is not registered. Only onRegistrationStateEvent
     * clears it, right after posting RegistrationCompleteResult.
     */
    var awaitingRegistration = false

    /** Whether the link the main screen opened has been handled; cleared when that screen stops. */
    var isLinkHandled = false

    /**
     * Registering here means registration events are received from construction until onCleared
     * unregisters.
     */
    init {
        eventBus.register(this)
    }

    override fun onCleared() {
        super.onCleared()
        eventBus.unregister(this)
    }

    /**
     * Delivered in order on the main thread. Once the flag is cleared, later REGISTERED events do
     * nothing until another intent sets it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onRegistrationStateEvent(event: RegistrationStateEvent) {
        if (awaitingRegistration && event.state == RegistrationState.REGISTERED) {
            routeResults.postValue(RegistrationCompleteResult)
            awaitingRegistration = false
        }
    }

    /**
     * The intent is not stored while waiting. When unregistered, only the flag is set, and the
     * arguments are dropped rather than replayed after RegistrationCompleteResult.
     */
    fun checkIntentAction(action: String?, url: String?, extras: Bundle?) {
        launch {
            // Intents are handled once the client is registered
            if (isNotConnected()) {
                awaitingRegistration = true
            } else {
                handleIntentAction(action, url, extras)
            }
        }
    }

    /**
     * Public and suspending, so a direct call skips the registration check in checkIntentAction.
     * Show-conversation and phone-call actions are read from extras, and the other actions are
     * dispatched on the URL.
     */
    suspend fun handleIntentAction(action: String?, url: String?, extras: Bundle?) {
        AppLogger.debug(TAG, "handleIntentAction: $action")

        if (ActionNames.SHOW_CONVERSATION_ACTION == action) {
            if (extras != null && !extras.isEmpty) {
                // A missing id, title, type or presence state makes requireNotNull throw
                // IllegalArgumentException out of this coroutine instead of posting a Result.
                val id = requireNotNull(extras.getString(IntentExtras.conversationId))
                val title = requireNotNull(extras.getString(IntentExtras.conversationTitle))
                val type = requireNotNull(
                    Conversation.ConversationType.fromValue(extras.getInt(IntentExtras.conversationType))
                )
                // The peer user id is the one optional value and may stay null.
                val peerUserId = extras.getString(IntentExtras.conversationPeerUserId)
                // The `as` cast throws ClassCastException if the extra holds some other
                // Serializable type.
                val presenceState = requireNotNull(
                    getTypedSerializable(extras, IntentExtras.conversationPresenceState)
                ) as UserPresenceState
                val isDiagnosticRequest: Boolean = extras.getBoolean(IntentExtras.isDiagnosticRequest)
                val isTelephony = extras.getBoolean(IntentExtras.isTelephony)
                val isTemporaryConversation = extras.getBoolean(IntentExtras.isTemporaryConversation)
                val conversationData = ConversationSelectedData(
                    id = id,
                    title = title,
                    type = type,
                    peerUserId = peerUserId,
                    peerUserPresenceState = presenceState,
                    isSupportConv = isDiagnosticRequest,
                    isTelephony = isTelephony,
                    isTemporaryConversation = isTemporaryConversation,
                )
                // Without the notification flag, the key defaults to false, so the flagged result
                // is posted with isSendDiagnostic, which also defaults to false.
                if (extras.getBoolean(IntentExtras.conversationNotification, false)) {
                    routeResults.postValue(Result.ConversationOpenResult(conversationData))
                } else {
                    val isSendDiagnostic = extras.getBoolean(IntentExtras.isSendDiagnostic)
                    routeResults.postValue(Result.ConversationFlaggedResult(conversationData, isSendDiagnostic))
                }
            }
        } else if (ActionNames.PHONE_CALLS_ACTION == action) {
            // Null or empty extras post nothing for this action.
            if (extras != null && !extras.isEmpty) {
                val isNewPhoneCall = extras.getBoolean(IntentExtras.isNewCallAction)
                val isTransferCall = extras.getBoolean(IntentExtras.isTransferCallAction)

                // Either flag missing from the extras reads as false.
                routeResults.postValue(Result.FlagsResult(isNewPhoneCall, isTransferCall))
            }
        } else {
            when (action) {
                // A null URL makes determineUrl return without posting anything.
                ACTION_VIEW -> determineUrl(url)
                ACTION_DIAL -> {
                    if(!url.isNullOrEmpty()) {
                        var result: Result
                        // The `== true` comparison turns null extras or a null lookup into false,
                        // so such dials take the external branch.
                        val isDialLinkClickedInternal = extras?.getBoolean(IntentExtras.isDialLinkClickedInternal) == true

                        if (isDialLinkClickedInternal) {
                            // Only internally clicked dial links depend on the default-dialer
                            // check. For example, url "tel:5551234" posts DialResult("5551234")
                            // when this app is the default dialer, and
                            // DialUrlResult("tel:5551234") when it is not.
                            val hasDialerPermission = defaultDialerHelper.isDefaultDialer()

                            if (hasDialerPermission) {
                                result = Result.DialResult(Uri.parse(url).schemeSpecificPart)
                            } else {
                                result = Result.DialUrlResult(url)
                            }
                        } else {
                            // External dial intents always post the scheme-specific part, whatever
                            // the dialer status.
                            result = Result.DialResult(Uri.parse(url).schemeSpecificPart)
                        }

                        routeResults.postValue(result)
                    }
                }
                else ->
                    AppLogger.warning(TAG, "Unknown action.")
            }
        }
    }

    private suspend fun determineUrl(url: String?) {
        url?.let {
            // Parsing runs on the default dispatcher, and handleActionUrl then continues on the
            // caller's context.
            val actionUrl = withContext(dispatchers.default) { urlParser.parse(it)}
            AppLogger.info(TAG, "actionView: actionUrl: $actionUrl")

            handleActionUrl(actionUrl)
        }
    }

    /**
     * If the current user is listed among the conversation's former participants, the guest prompt
     * is returned with the second value from token validation as its text. Otherwise a plain
     * conversation route is returned, with no call type and no topic.
     */
    private suspend fun getConversationOrRedirectToGuest(url: String, c: Conversation, topic: String): Result {
        val me = withContext(dispatchers.default) {
            myUserProfileRepository.currentUser
        }

        // A null current user or null former-participant list counts as no match because of the
        // `== true` comparison.
        if (me != null && c.formerParticipants?.any { p -> p.participant?.userId == me.userId } == true) {
            return GuestPromptResult(url, topic)
        }
        return createConversationRoute(c)
    }

    /**
     * Unlike checkIntentAction, this does not wait for registration. Parsing and the whole lookup
     * chain start on the io dispatcher.
     */
    fun onLinkClicked(url: String) {
        AppLogger.debug(TAG, "onLinkClicked: $url")
        launch(dispatchers.io) {
            val actionUrl = urlParser.parse(url)
            handleActionUrl(actionUrl)
        }
    }

    /**
     * Every branch produces a Result, and exactly one is posted at the end. Any ServerTarget kind
     * not listed here becomes the generic unexpected-error message.
     */
    private suspend fun handleActionUrl(actionUrl: ServerTarget) {
        val result = when(actionUrl) {
            is ServerTarget.TokenTarget -> {
                handleGuestUrl(actionUrl.url, actionUrl.token, actionUrl.matchesServerUrl(serverUrl))
            }
            is ServerTarget.SpaceTarget -> {
                // Both query values are null when absent. A missing topic leads getSpaceUrl to
                // return NoSpaceResult.
                val spaceTopicId = actionUrl.queries["topic"]
                val reply = actionUrl.queries["reply"]
                handleSpacesUrl(actionUrl.spaceId, spaceTopicId, reply)
            }
            is ServerTarget.HostTarget -> {
                // The target's extra value travels on as the conversation topic.
                handleConversationUrl(actionUrl.url, actionUrl.id, actionUrl.extra, actionUrl.matchesServerUrl(serverUrl))
            }
            is ServerTarget.EmailTarget -> {
                AppLogger.warning(TAG, "EMAIL_QUERY_PARAMETER action.")
                getConversationViaEmail(actionUrl.url, actionUrl.email, CallType.NONE)
            }
            is ServerTarget.EmailCallTarget -> {
                AppLogger.info(TAG, "actionUrl.urlType: call, CallType: ${actionUrl.callType}")
                // Only the exact strings "video" and "audio" select a call type. Anything else,
                // including a different case, falls back to CallType.NONE.
                val callType = when (actionUrl.callType) {
                    "video" -> CallType.VIDEO
                    "audio" -> CallType.AUDIO
                    else -> CallType.NONE
                }
                getConversationViaEmail(actionUrl.url, actionUrl.email, callType)
            }
            is ServerTarget.ChatLinkTarget -> {
                UrlResult(actionUrl.url)
            }
            is ServerTarget.ProfileLinkTarget -> {
                // The link's scheme-specific part becomes the dial number, the same way dial
                // intents are handled.
                DialResult(Uri.parse(actionUrl.url).schemeSpecificPart)
            }
            is ServerTarget.FileLinkTarget -> {
                LinkResult(actionUrl.url)
            }
            else -> {
                AppLogger.warning(TAG, "actionView: Unknown path")
                ErrorResult(resources.getString(R.string.res_UnexpectedError))
            }
        }
        routeResults.postValue(result)
    }

    /**
     * A link for another server is refused with the no-access message, without any lookup.
     */
    private suspend fun handleConversationUrl(
        url: String, conversationId: String, topic: String?, serverMatches: Boolean
    ): Result {
        AppLogger.warning(TAG, "actionView: link to conversation path")
        return if (!serverMatches) {
            AppLogger.warning(TAG, "actionView: url for a different server")
            ErrorResult(resources.getString(R.string.res_NoAccess))
        } else {
            requestConversationById(url, conversationId, topic)
        }
    }
    /**
     * Unlike conversation links, a guest link for another server is not an error: its URL is
     * returned in GuestUrlResult.
     */
    private suspend fun handleGuestUrl(url: String, token: String, serverMatches: Boolean): Result {
        AppLogger.info(TAG, "actionView: handle guest link")
        return if (!serverMatches) {
            AppLogger.warning(TAG, "actionView: url for a different server")
            GuestUrlResult(url)
        } else {
            requestConversationByToken(url, token)
        }
    }

    private suspend fun requestConversationById(url: String, id: String, topic: String?): Result {
        // An empty id is rejected before any service call.
        if (id.isEmpty()) {
            AppLogger.warning(TAG, "actionView: conversation id is empty")
            return ErrorResult(resources.getString(R.string.res_UnableToResolveAddress))
        }
        AppLogger.info(TAG, "Navigating to a Conversation")
        return makeJsCallForConversationById(url, id, topic)
    }

    /**
     * Defaults give a route with no call and no topic, which is the form the id, token and email
     * paths need when they omit them.
     */
    private fun createConversationRoute(conversation: Conversation, callType: CallType = CallType.NONE, topic: String? = null) =
        ConversationCallResult(conversation, callType, topic)

    private suspend fun requestConversationByToken(url: String, sessionToken: String): Result {
        // An empty token is rejected as an invalid guest link before validation.
        if (sessionToken.isEmpty()) {
            AppLogger.warning(TAG, "actionView: sessionToken is empty $sessionToken")
            return ErrorResult(resources.getString(R.string.res_GuestError_InvalidLink))
        }
        AppLogger.info(TAG, "actionView: launched from Session Guest URL")
        return makeJsCallForConversationByToken(url, sessionToken)
    }

    private suspend fun handleSpacesUrl(spaceId: String, topicId: String?, replyId: String?): Result {
        AppLogger.info(TAG, "clicked space link")
        // Any failure from fetching the space, whatever its type, is reported as no access to the
        // space.
        return try {
            val space = withContext(dispatchers.default) {
                awaitResultCall(spaceSvc.getSpace(spaceId))
            }
            getSpaceUrl(space, spaceId, topicId, replyId)
        } catch (err: Throwable) {
            AppLogger.error(TAG, getRootCauseMessage(err))
            ErrorResult(resources.getString(R.string.res_NoAccessSpace))
        }
    }


    private suspend fun getSpaceUrl(
        space: Spaces.Space,
        spaceId: String,
        topicId: String?,
        replyId: String?
    ): Result {
        // Check if user has been removed or left from space
        val state = space.userData.state
        // Open spaces are allowed whatever the user's participant state, while every other space
        // type requires the ACTIVE state.
        if (state != Spaces.Participant.State.ACTIVE && space.type != Spaces.Space.Type.OPEN) {
            return ErrorResult(resources.getString(R.string.res_NoAccessSpace))
        }
        // With topicId null or "", NoSpaceResult(spaceId) is returned. A topic whose fetch fails
        // gives SpaceIdResult(spaceId), and a fetchable topic gives SpaceTopicResult with the
        // reply id, which may be null.
        return if(topicId.isNullOrEmpty())  NoSpaceResult(spaceId)
        else if (isTopicDeleted(topicId)) SpaceIdResult(spaceId)
        else SpaceTopicResult(spaceId, topicId, replyId)
    }


    /**
     * Any exception from the topic fetch counts as deleted, so a network failure also routes to
     * the space alone. The fetched content is discarded, and this call runs on the caller's
     * dispatcher.
     */
    private suspend fun isTopicDeleted(topicId: String): Boolean = try {
        awaitResultCall(spaceSvc.getTopicWithReplies(topicId, 0L, 0, 0, emptyList()))
        false
    } catch (err: Exception) {
        AppLogger.info(TAG, "Failed to retrieve space topic=[$topicId]")
        true
    }


    /**
     * Null emissions are filtered out, and an empty stream becomes CantAccessConversation.
     * toErrorResult maps that, and every other failure, through its exception-type table.
     */
    private suspend fun makeJsCallForConversationById(url: String, conversationId: String, topicId: String?): Result =
        try {
            withContext(dispatchers.default) {
                awaitSingle(
                    conversationRouteObserver.conversationService.getConversationById(conversationId)
                        .toObservable().filter { it != null }.map { it!! }
                        .switchIfEmpty(Observable.error(CantAccessConversation()))
                        .toSingle()
                )
            }.let { c ->
                createConversationRoute(c, topic = topicId)
            }
        } catch (err: Throwable) {
            toErrorResult(url, err)
        }

    /**
     * The adapter's result is forced non-null. The validation result then goes through
     * TokenValidationMapper and SessionMapper to a conversation and text pair. Errors are handed
     * to GuestAccessErrorMapper through onErrorResumeNext, and what still fails reaches
     * toErrorResult.
     */
    private suspend fun makeJsCallForConversationByToken(url: String, sessionToken: String): Result =
        try {
            withContext(dispatchers.default) {
                awaitSingle(
                    conversationRouteObserver.conversationService.validateSessionInviteTokenAdapter(sessionToken, conversationRouteObserver.language)!!
                        .toObservable()
                        .flatMap { TokenValidationMapper.call(it!!) as Observable<ValidateTokenResult> }.flatMap(SessionMapper(conversationRouteObserver))
                        .onErrorResumeNext { GuestAccessErrorMapper.call(it) as Observable<Pair<Conversation, String>> }.toSingle()
                )
            }.let { result -> getConversationOrRedirectToGuest(url, result.first, result.second) }
        } catch (err: Throwable) {
            toErrorResult(url, err)
        }

    /**
     * Every state other than REGISTERED counts as not connected. A failure of the state query is
     * thrown to the caller.
     */
    suspend fun isNotConnected(): Boolean {
        val state = awaitResultCall(registrationSvc.registrationState())
        return state != RegistrationState.REGISTERED
    }

    private suspend fun getConversationViaEmail(url: String, email: String, action: CallType) : Result {
        // Strip surrounding whitespace and zero-width spaces
        val address = email.trim { it <= ' ' }.replace("\u200b", "")
        val currentUser = withContext(dispatchers.default) {
            myUserProfileRepository.currentUser
         }

        // Show error if email is invalid or current user's email is same as target email
        if (!isValidEmail(address) || (currentUser != null && address.equals(currentUser.emailAddress, true)) ) {
            return ErrorResult(resources.getFormattedString(R.string.res_CannotFindUserByEmailId, address))
        }
        return requestConversationByEmail(url, address, action)
    }

    /**
     * The user is fetched by email, reduced to an id by UserIdMapper, and turned into a
     * conversation by UserLookupMapper. UserNotFoundMapper(email) handles errors through
     * onErrorReturn, and anything thrown from there is mapped by toErrorResult.
     */
    private suspend fun requestConversationByEmail(url: String, email: String, action: CallType): Result =
        try {
            val c = withContext(dispatchers.default) {
                awaitSingle(
                    conversationRouteObserver.userService.getUserByEmail(email).toSingle()
                        .map { UserIdMapper.call(it) as String }.flatMap(UserLookupMapper(conversationRouteObserver))
                        .onErrorReturn(UserNotFoundMapper(email))
                )
            }
            createConversationRoute(c, action)
        } catch (err: Throwable) {
            toErrorResult(url, err)
        }

    /**
     * The exception is always logged first. Known exception types map to specific results, such as
     * a direct-conversation route for the user id or a guest prompt with the acceptance text. Any
     * other type falls back to the no-access message.
     */
    private fun toErrorResult(url: String, err: Throwable): Result {
        AppLogger.exception(TAG, err)
        return when (err) {
            is CantAccessConversation -> ErrorResult(resources.getString(R.string.res_NoAccess))
            is DirectConversationNotExist -> DirectConversationResult(err.userId)
            is GuestNotParticipant -> GuestPromptResult(url, err.acceptanceText)
            is GuestAccessDisabled -> ErrorResult(resources.getString(R.string.res_sorryNoGuestAccessText))
            is GuestWrongLink -> InvalidLinkResult
            is UserNotFound -> ErrorResult(resources.getFormattedString(R.string.res_CannotFindUserByEmailId, err.email))
            else -> ErrorResult(resources.getString(R.string.res_NoAccess))
        }
    }

    /**
     * All creation is delegated to ProviderViewModelFactory, built from the injected provider.
     */
    class ConversationRouteVMFactory(provider: Provider<ConversationRouteVM>)
        : ViewModelProvider.Factory {
        private val vmProvider = ProviderViewModelFactory(provider)

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return vmProvider.create(modelClass)
        }
    }
}
