/*
 * Holds the string keys that intents and bundles use for extras. Each key is built once, when the
 * object is first used, and is stored as a JVM static field. Properties are initialised top to
 * bottom, so each alias near the end copies a field that is already set above it. Several names
 * share one key: loginEmail equals email, and each constant-style alias equals the field it
 * copies.
 */
package unnamed

import java.util.Locale

/**
 * Every key is "com.torrovo.circuit.extra." plus the uppercased name, e.g. "email" gives
 * "com.torrovo.circuit.extra.EMAIL".
 */
object IntentExtras {

    @JvmField val isAddingPhoneNumberToCall: String = buildExtraKey("IS_ADDING_PHONE_NUMBER_TO_CALL")
    @JvmField val uiCallState: String = buildExtraKey("UI_CALL_STATE")
    @JvmField val callId: String = buildExtraKey("CALL_ID")
    @JvmField val answerCall: String = buildExtraKey("ANSWER_CALL")
    @JvmField val moveCall: String = buildExtraKey("MOVE_CALL")
    @JvmField val addPeople: String = buildExtraKey("ADD_PEOPLE")
    @JvmField val dialToNumber: String = buildExtraKey("DIAL_TO_NUMBER")
    @JvmField val dialToName: String = buildExtraKey("DIAL_TO_NAME")
    @JvmField val isNewCallAction: String = buildExtraKey("IS_NEW_CALL_ACTION")
    @JvmField val isTransferCallAction: String = buildExtraKey("IS_TRANSFER_CALL_ACTION")
    @JvmField val isTelephony: String = buildExtraKey("IS_TELEPHONY")
    @JvmField val showActiveCallFirst: String = buildExtraKey("SHOW_ACTIVE_CALL_FIRST")
    @JvmField val shouldKeepActiveCall: String = buildExtraKey("SHOULD_KEEP_ACTIVE_CALL")
    @JvmField val autoLogin: String = buildExtraKey("AUTO_LOGIN")
    @JvmField val credentials: String = buildExtraKey("CREDENTIALS")
    @JvmField val datacenter: String = buildExtraKey("DATACENTER")
    @JvmField val datacenters: String = buildExtraKey("DATACENTERS")
    @JvmField val provider: String = buildExtraKey("PROVIDER")
    @JvmField val circuitDatacenter: String = buildExtraKey("CIRCUIT_DATACENTER")
    @JvmField val customDatacenter: String = buildExtraKey("CUSTOM_DATACENTER")
    @JvmField val pushNotification: String = buildExtraKey("PUSH_NOTIFICATION")
    @JvmField val sharingData: String = buildExtraKey("SHARING_DATA")
    @JvmField val isSharingRequest: String = buildExtraKey("IS_SHARING_REQUEST")
    /**
     * Same key as email below. A value put under one overwrites a value put under the other in the
     * same bundle.
     */
    @JvmField val loginEmail: String = buildExtraKey("EMAIL")
    @JvmField val loginSeparator: String = buildExtraKey("LOGIN_SEPARATOR")
    @JvmField val email: String = buildExtraKey("EMAIL")
    @JvmField val password: String = buildExtraKey("PASSWORD")
    @JvmField val wrongEmail: String = buildExtraKey("WRONG_EMAIL")
    @JvmField val errResString: String = buildExtraKey("ERR_RES_STRING")
    @JvmField val userName: String = buildExtraKey("USER_NAME")
    @JvmField val userId: String = buildExtraKey("USER_ID")
    @JvmField val peerUserId: String = buildExtraKey("PEER_USER_ID")
    @JvmField val userPresenceState: String = buildExtraKey("USER_PRESENCE_STATE")
    @JvmField val isModerator: String = buildExtraKey("IS_MODERATOR")
    @JvmField val searchQuery: String = buildExtraKey("SEARCH_QUERY")
    @JvmField val searchTerm: String = buildExtraKey("SEARCH_TERM")
    @JvmField val searchScope: String = buildExtraKey("SEARCH_SCOPE")
    @JvmField val matchedItemIds: String = buildExtraKey("MATCHED_ITEM_IDS")
    @JvmField val conversationId: String = buildExtraKey("CONVERSATION_ID")
    /**
     * This key ends in EXTRA_CONVERSATION_ID, unlike the EXTRA_CONVERSATION_ID alias below, whose
     * value is the conversationId key ending in CONVERSATION_ID.
     */
    @JvmField val extraConversationId: String = buildExtraKey("EXTRA_CONVERSATION_ID")
    /**
     * This key ends in EXTRA_MESSAGE, while the EXTRA_MESSAGE alias below builds a different key
     * ending in MESSAGE.
     */
    @JvmField val extraMessage: String = buildExtraKey("EXTRA_MESSAGE")
    @JvmField val conversationItemId: String = buildExtraKey("CONVERSATION_ITEM_ID")
    @JvmField val conversationItem: String = buildExtraKey("CONVERSATION_ITEM")
    @JvmField val conversationItemIsThread: String = buildExtraKey("CONVERSATION_ITEM_IS_THREAD")
    @JvmField val conversationThreadId: String = buildExtraKey("CONVERSATION_THREAD_ID")
    @JvmField val conversationTitle: String = buildExtraKey("CONVERSATION_TITLE")
    @JvmField val conversationType: String = buildExtraKey("CONVERSATION_TYPE")
    @JvmField val conversationPeerUserId: String = buildExtraKey("CONVERSATION_PEER_USER_ID")
    @JvmField val conversationPresenceState: String = buildExtraKey("CONVERSATION_PRESENCE_STATE")
    @JvmField val conversationNotification: String = buildExtraKey("CONVERSATION_NOTIFICATION")
    @JvmField val initialConversationItemId: String = buildExtraKey("INITIAL_CONVERSATION_ITEM_ID")
    @JvmField val callType: String = buildExtraKey("CALL_TYPE")
    @JvmField val bridgeConversation: String = buildExtraKey("BRIDGE_CONVERSATION")
    @JvmField val isTemporaryConversation: String = buildExtraKey("IS_TEMPORARY_CONVERSATION")
    @JvmField val fullScreenMode: String = buildExtraKey("FULL_SCREEN_MODE")
    @JvmField val regionId: String = buildExtraKey("REGION_ID")
    @JvmField val isFromBackground: String = buildExtraKey("IS_FROM_BACKGROUND")
    @JvmField val isFromNotification: String = buildExtraKey("IS_FROM_NOTIFICATION")
    @JvmField val hideKeyboard: String = buildExtraKey("HIDE_KEYBOARD")
    @JvmField val isDiagnosticRequest: String = buildExtraKey("IS_DIAGNOSTIC_REQUEST")
    @JvmField val isSendDiagnostic: String = buildExtraKey("IS_SEND_DIAGNOSTIC")
    @JvmField val isDialLinkClickedInternal: String = buildExtraKey("IS_DIAL_LINK_CLICKED_INTERNAL")
    @JvmField val isGuestInvite: String = buildExtraKey("IS_GUEST_INVITE")
    @JvmField val serverUrl: String = buildExtraKey("SERVER_URL")
    @JvmField val isCustomServerKey: String = buildExtraKey("IS_CUSTOM_SERVER_KEY")
    @JvmField val isPhoneNumbersProfile: String = buildExtraKey("IS_PHONE_NUMBERS_PROFILE")
    @JvmField val phoneNumber: String = buildExtraKey("PHONE_NUMBER")
    @JvmField val cmpUser: String = buildExtraKey("CMP_USER")
    @JvmField val guestUri: String = buildExtraKey("GUEST_URI")
    @JvmField val guestConfigurableText: String = buildExtraKey("GUEST_CONFIGURABLE_TEXT")
    @JvmField val isMsExchangeUser: String = buildExtraKey("IS_MS_EXCHANGE_USER")

    init {
        buildExtraKey("ON_STAGE_STATE")
        buildExtraKey("SCREEN_SHARE_ALLOWED")
    }

    /**
     * These fields are initialised after the init block above, following the same top-to-bottom
     * order.
     */
    @JvmField val selectedNumber: String = buildExtraKey("SELECTED_NUMBER")
    @JvmField val url: String = buildExtraKey("URL")
    @JvmField val curtainState: String = buildExtraKey("CURTAIN_STATE")
    @JvmField val toolbarTitle: String = buildExtraKey("TOOLBAR_TITLE")
    @JvmField val isIncomingCall: String = buildExtraKey("IS_INCOMING_CALL")
    @JvmField val isIncomingFromSuspendedCall: String = buildExtraKey("IS_INCOMING_FROM_SUSPENDED_CALL")
    @JvmField val isAddParticipantFlow: String = buildExtraKey("IS_ADD_PARTICIPANT_FLOW")
    @JvmField val isLocalUserAtc: String = buildExtraKey("IS_LOCAL_USER_ATC")

    // The same keys under the constant-style names that some screens read them by.
    @JvmField val CONVERSATION_ID: String = conversationId
    /**
     * An alias must stay below the field it copies, because the object's properties are set in
     * declaration order.
     */
    @JvmField val USER_ID: String = userId
    @JvmField val EXTRA_CONVERSATION_ID: String = conversationId
    /**
     * Unlike most names in this group, this one builds its own key,
     * com.torrovo.circuit.extra.MESSAGE, which differs from extraMessage.
     */
    @JvmField val EXTRA_MESSAGE: String = buildExtraKey("MESSAGE")

    @JvmField val FROM_NOTIFICATIONS: String = isFromNotification
    @JvmField val IS_DIAGNOSTIC_REQUEST: String = isDiagnosticRequest
    /**
     * SHARE_DATA takes the isSharingRequest key, not sharingData. EXTRA_SHARING_DATA on the next
     * line is the one equal to sharingData.
     */
    @JvmField val SHARE_DATA: String = isSharingRequest
    @JvmField val EXTRA_SHARING_DATA: String = sharingData
    /**
     * IS_GUEST builds its own key rather than copying a field. It differs from isGuestInvite,
     * which ends in IS_GUEST_INVITE.
     */
    @JvmField val IS_GUEST: String = buildExtraKey("IS_GUEST")
    /**
     * CALL_STATE and UI_CALL_STATE hold the same key, so either name reads the same extra.
     */
    @JvmField val CALL_STATE: String = uiCallState
    @JvmField val UI_CALL_STATE: String = uiCallState
    @JvmField val CALL_ID: String = callId
    @JvmField val DIAL_TO_NUMBER: String = dialToNumber
    @JvmField val DIAL_TO_NAME: String = dialToName
    @JvmField val IS_NEW_CALL_ACTION: String = isNewCallAction
    /**
     * NEW_CALL_ACTION and IS_NEW_CALL_ACTION are the same key, and TRANSFER_CALL_ACTION copies
     * isTransferCallAction.
     */
    @JvmField val NEW_CALL_ACTION: String = isNewCallAction
    @JvmField val TRANSFER_CALL_ACTION: String = isTransferCallAction
    @JvmField val IS_SHARING_REQUEST: String = isSharingRequest

    /**
     * Uppercasing uses Locale.US so the key does not depend on the device's default locale. Under
     * a Turkish locale, for example, a lowercase i would become a dotted capital. A name already
     * in capitals comes back with only the prefix added: "CALL_ID" gives
     * "com.torrovo.circuit.extra.CALL_ID".
     */
    fun buildExtraKey(key: String): String {
        return StringBuilder()
            .append("com.torrovo.circuit.extra.")
            .append(key.uppercase(Locale.US))
            .toString()
    }
}
