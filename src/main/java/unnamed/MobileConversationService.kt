/*
 * Declares Kotlin bindings for the conversation operations of a JavaScript service: conversation
 * lookup and paging, feed, topic and thread loading, item edits, labels, participants, drafts,
 * typing indicators, attachments and guest access. No method has a body. Each method's annotations
 * name the JS function and its result mapper, and the returned call object carries the mapped
 * result back to the caller. JsFunction, JsServiceCall and JsPromiseFunction are used side by
 * side. JsPromiseFunction covers feed, topic and thread paging, label changes and the label, tag
 * and type list queries. Two JS functions, getConversationById and addParticipant, are each bound
 * by two Kotlin methods with different parameter or result types.
 */
package unnamed

import com.torrovo.circuit.call.JsEngineMode
import com.torrovo.circuit.common.data.ValidateTokenResult
import com.torrovo.circuit.linkpreview.LinkPreviewConfig
import com.torrovo.circuit.ncm.feed.search.json.ItemData
import com.torrovo.circuit.sdk.model.ConversationSearchData
import com.torrovo.circuit.sdk.model.GetAttachmentsQueryData
import com.torrovo.circuit.sdk.model.GetAttachmentsResult
import net.mirivio.protobuf.call.Call
import net.mirivio.protobuf.common.SystemTag
import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.conversation.ConversationArea
import net.mirivio.protobuf.conversation.ConversationItem
import net.mirivio.protobuf.conversation.ConversationParticipant
import net.mirivio.protobuf.conversation.Label
import net.mirivio.protobuf.conversation.Participant

/**
 * Kotlin bindings to the JavaScript service mobileConversationSvc. Each functionName is the JS
 * function called, so a Kotlin name may differ from it (sendTypingIndicator calls "typing"). Every
 * binding here runs in JsEngineMode.REGULAR. Bindings whose mapper returns no value
 * (VoidResultMapper) return
 * BooleanCall, and all others return ResultCall.
 */
@JsService(serviceName = "mobileConversationSvc")
interface MobileConversationService {
    /**
     * The call itself is nullable as well as its Conversation, so a caller has two null levels to
     * handle: no call object, and a call that yields no conversation.
     */
    @JsFunction(functionName = "getDirectConversation", jsEngineMode = JsEngineMode.REGULAR, resultMapper = JsResultHandler::class)
    fun getDirectConversation(userId: String): ResultCall<Conversation?>?

    @JsFunction(functionName = "getConversationById", jsEngineMode = JsEngineMode.REGULAR, resultMapper = JsResultHandler::class)
    fun getConversationById(
        conversationId: String,
        scheduleData: Map<String, Boolean> = emptyMap()
    ): ResultCall<Conversation?>

    /** The conversation that a conversation link (its URL) names. */
    @JsFunction(functionName = "getConversationByUrl", jsEngineMode = JsEngineMode.REGULAR, resultMapper = JsResultHandler::class)
    fun conversationByURL(conversationUrl: String): ResultCall<Conversation?>

    /**
     * Binds the same JS function as getConversationById, but the result is mapped to
     * ConversationSearchData instead of Conversation. scheduleData has no default here, so every
     * caller must pass a map, even an empty one.
     */
    @JsFunction(functionName = "getConversationById", jsEngineMode = JsEngineMode.REGULAR, resultMapper = JsResultHandler::class)
    fun getConversationByIdForSearch(
        conversationId: String,
        scheduleData: Map<String, Boolean>
    ): ResultCall<ConversationSearchData?>

    /**
     * getTelephonyConversation and getSupportConversation take no argument and pick a conversation
     * by kind alone. Both return a nullable call of a nullable Conversation.
     */
    @JsFunction(functionName = "getTelephonyConversation", jsEngineMode = JsEngineMode.REGULAR, resultMapper = JsResultHandler::class)
    fun getTelephonyConversation(): ResultCall<Conversation?>?

    @JsFunction(functionName = "getSupportConversation", jsEngineMode = JsEngineMode.REGULAR, resultMapper = JsResultHandler::class)
    fun getSupportConversation(): ResultCall<Conversation?>?

    @JsServiceCall(functionName = "getGuestConversations", jsEngineMode = JsEngineMode.REGULAR, resultMapper = JsStringArgument::class)
    fun getGuestConversations(): ResultCall<Array<Conversation?>?>?

    @JsServiceCall(functionName = "getFavoritedConversations", jsEngineMode = JsEngineMode.REGULAR, resultMapper = JsStringArgument::class)
    fun getFavoritedConversations(): ResultCall<Array<Conversation?>?>?

    @JsFunction(functionName = "loadMoreConversations", jsEngineMode = JsEngineMode.REGULAR, resultMapper = JsResultHandler::class)
    fun loadMoreConversations(count: Int): ResultCall<Array<Conversation?>?>?

    @JsPromiseFunction(functionName = "loadMoreFilteredConversations", jsEngineMode = JsEngineMode.REGULAR, resultMapper = JsStringArgument::class)
    fun loadMoreFilteredConversations(): ResultCall<Array<Conversation?>?>?

    @JsPromiseFunction(functionName = "getListPromise", jsEngineMode = JsEngineMode.REGULAR, resultMapper = JsStringArgument::class)
    fun getListPromise(): ResultCall<Array<Conversation?>?>?

    @JsPromiseFunction(functionName = "buildFeedAsync", jsEngineMode = JsEngineMode.REGULAR, resultMapper = StringArgHandler::class)
    fun buildFeedAsync(
        conversationId: String,
        offset: Int,
        topicCount: Int,
        filters: Array<String>
    ): ResultCall<Array<ConversationItem?>?>?

    @JsPromiseFunction(functionName = "buildTopicsAsync", jsEngineMode = JsEngineMode.REGULAR, resultMapper = JsStringArgument::class)
    fun buildTopicsAsync(paramsObj: Map<String?, Any?>?): ResultCall<ConversationArea.Result.GetConversationTopicsResult?>?

    @JsPromiseFunction(functionName = "getOlderTopics", jsEngineMode = JsEngineMode.REGULAR, resultMapper = JsStringArgument::class)
    fun getOlderTopics(paramsObj: Map<String?, Any?>?): ResultCall<ConversationArea.Result.GetConversationTopicsResult?>?

    @JsPromiseFunction(functionName = "expandThread", jsEngineMode = JsEngineMode.REGULAR, resultMapper = JsStringArgument::class)
    fun expandThread(
        conversationId: String, targetItemId: String, limit: Int,
        topicTimeEnd: Long, timeStart: Long
    ): ResultCall<ConversationArea.Result.GetThreadCommentsResult?>

    /**
     * Uses StringArgHandler where getOlderTopics uses JsStringArgument, and returns a plain item
     * array rather than a topics result. queryType and forward are passed through as Ints without
     * any check here.
     */
    @JsPromiseFunction(functionName = "getOlderThreads", jsEngineMode = JsEngineMode.REGULAR, resultMapper = StringArgHandler::class)
    fun getOlderThreads(
        targetItemId: String,
        queryTime: Long,
        queryType: Int,
        forward: Int,
        time: Long
    ): ResultCall<Array<ConversationItem?>?>

    /**
     * likeItem and unlikeItem take the same three strings and pass action through unchecked. Their
     * ConversationItem type argument is non-null, but the call itself may be null.
     */
    @JsFunction(functionName = "likeItem", jsEngineMode = JsEngineMode.REGULAR, resultMapper = JsResultHandler::class)
    fun likeItem(conversationId: String, itemId: String, action: String): ResultCall<ConversationItem>?

    @JsFunction(functionName = "unlikeItem", jsEngineMode = JsEngineMode.REGULAR, resultMapper = JsResultHandler::class)
    fun unlikeItem(conversationId: String, itemId: String, action: String): ResultCall<ConversationItem>?

    @JsFunction(functionName = "setFavoritePosition", jsEngineMode = JsEngineMode.REGULAR, resultMapper = JsResultHandler::class)
    fun setFavoritePosition(conversationId: String, position: Int): ResultCall<Conversation>?

    @JsServiceCall(functionName = "getAllCachedFlaggedItems", jsEngineMode = JsEngineMode.REGULAR, resultMapper = JsStringArgument::class)
    fun getAllCachedFlaggedItems(): ResultCall<Array<ConversationItem?>?>?

    @JsFunction(functionName = "getItemById", jsEngineMode = JsEngineMode.REGULAR, resultMapper = JsResultHandler::class)
    fun getItemById(conversationId: String, itemId: String): ResultCall<ConversationItem?>

    /**
     * The moderator flag goes to JS as a plain Boolean. The result is a dedicated join-details
     * type rather than a Conversation or item.
     */
    @JsFunction(functionName = "getJoinDetails", jsEngineMode = JsEngineMode.REGULAR, resultMapper = JsResultHandler::class)
    fun getJoinDetails(itemId: String, moderator: Boolean): ResultCall<ConversationArea.Result.GetJoinDetailsResult?>

    /**
     * The star-projected ResultCall gives callers no result type, so whatever the mapper produces
     * can only be read as Any?. This call object is declared non-null.
     */
    @JsFunction(functionName = "moderateConversation", jsEngineMode = JsEngineMode.REGULAR, resultMapper = JsResultHandler::class)
    fun moderateConversation(conversationId: String): ResultCall<*>

    /**
     * Same star-projected result as moderateConversation, but the call object here is nullable, so
     * a caller must check it before use.
     */
    @JsFunction(functionName = "unmoderateConversation", jsEngineMode = JsEngineMode.REGULAR, resultMapper = JsResultHandler::class)
    fun unmoderateConversation(conversationId: String): ResultCall<*>?

    @JsServiceCall(functionName = "deleteItem", jsEngineMode = JsEngineMode.REGULAR, resultMapper = VoidResultMapper::class)
    fun deleteItem(conversationId: String, itemId: String, hard: Boolean): BooleanCall?

    @JsFunction(functionName = "deleteTextItem", jsEngineMode = JsEngineMode.REGULAR, resultMapper = JsResultHandler::class)
    fun deleteTextItem(conversationId: String, itemId: String): ResultCall<ConversationItem?>

    /**
     * Unlike deleteItem and deleteTextItem, this binding takes only an item id and no conversation
     * id. It returns the affected item through JsResultHandler.
     */
    @JsFunction(functionName = "deleteRecording", jsEngineMode = JsEngineMode.REGULAR, resultMapper = JsResultHandler::class)
    fun deleteRecording(itemId: String): ResultCall<ConversationItem?>

    /**
     * VoidResultMapper discards any JS result, so flagItem and unflagItem report completion only.
     */
    @JsFunction(functionName = "flagItem", jsEngineMode = JsEngineMode.REGULAR, resultMapper = VoidResultMapper::class)
    fun flagItem(conversationId: String, itemId: String): BooleanCall?

    @JsFunction(functionName = "unflagItem", jsEngineMode = JsEngineMode.REGULAR, resultMapper = VoidResultMapper::class)
    fun unflagItem(conversationId: String, itemId: String): BooleanCall?

    @JsServiceCall(functionName = "getFlaggedItemsCount", jsEngineMode = JsEngineMode.REGULAR, resultMapper = JsStringArgument::class)
    fun getFlaggedItemsCount(): ResultCall<Int?>

    /**
     * A cached binding with no argument, while getFilteredLabels is cached per conversation and
     * getConversationLabels goes through JsPromiseFunction.
     */
    @JsServiceCall(functionName = "getAllLabels", jsEngineMode = JsEngineMode.REGULAR, resultMapper = JsStringArgument::class)
    fun getAllLabels(): ResultCall<Array<Label?>?>

    @JsServiceCall(functionName = "getFilteredLabels", jsEngineMode = JsEngineMode.REGULAR, resultMapper = JsStringArgument::class)
    fun getFilteredLabels(conversationId: String): ResultCall<Array<Label?>?>

    /**
     * Same element type as getFilteredLabels, but bound through JsPromiseFunction rather than as a
     * cached function.
     */
    @JsPromiseFunction(functionName = "getConversationLabels", jsEngineMode = JsEngineMode.REGULAR, resultMapper = JsStringArgument::class)
    fun getConversationLabels(conversationId: String): ResultCall<Array<Label?>?>

    /**
     * Creates a label from a raw string value; the new Label, or null, comes back through
     * JsStringArgument.
     */
    @JsPromiseFunction(functionName = "addLabel", jsEngineMode = JsEngineMode.REGULAR, resultMapper = JsStringArgument::class)
    fun addLabel(value: String): ResultCall<Label?>?

    @JsPromiseFunction(functionName = "assignLabels", jsEngineMode = JsEngineMode.REGULAR, resultMapper = StringArgHandler::class)
    fun assignLabels(conversationId: String, labelIds: List<String>): ResultCall<Array<String>?>

    /**
     * Mirrors assignLabels: it takes a list of label ids and returns a string array through
     * StringArgHandler.
     */
    @JsPromiseFunction(functionName = "unassignLabels", jsEngineMode = JsEngineMode.REGULAR, resultMapper = StringArgHandler::class)
    fun unassignLabels(conversationId: String, labelIds: List<String>): ResultCall<Array<String>?>

    /**
     * VoidResultMapper turns the JS result into completion only. The same holds for
     * unfavoriteConversation, muteConversation and unmuteConversation.
     */
    @JsFunction(functionName = "favoriteConversation", jsEngineMode = JsEngineMode.REGULAR, resultMapper = VoidResultMapper::class)
    fun favoriteConversation(conversationId: String): BooleanCall?

    @JsFunction(functionName = "unfavoriteConversation", jsEngineMode = JsEngineMode.REGULAR, resultMapper = VoidResultMapper::class)
    fun unfavoriteConversation(conversationId: String): BooleanCall?

    @JsFunction(functionName = "createConversation", jsEngineMode = JsEngineMode.REGULAR, resultMapper = JsResultHandler::class)
    fun createConversation(
        type: Conversation.ConversationType,
        participants: List<Participant?>,
        data: ConversationArea.Action.Create
    ): ResultCall<Conversation?>

    /**
     * Unlike createConversation, the result type argument here is a non-null Conversation. The
     * update payload is passed whole as ConversationArea.Action.Update.
     */
    @JsFunction(functionName = "updateConversation", jsEngineMode = JsEngineMode.REGULAR, resultMapper = JsResultHandler::class)
    fun updateConversation(
        conversationId: String, data: ConversationArea.Action.Update
    ): ResultCall<Conversation>

    /**
     * These cache reads take ids only. getItemFromCache, getConversationFromCache and
     * getConversationAsGuestById use JsStringArgument.JsUndefinedValue, while the other cache reads
     * use plain JsStringArgument.
     */
    @JsServiceCall(functionName = "getThreadItemsFromCache", jsEngineMode = JsEngineMode.REGULAR, resultMapper = JsStringArgument::class)
    fun getThreadItemsFromCache(conversationId: String, threadId: String): ResultCall<Array<ConversationItem>?>?

    @JsPromiseFunction(functionName = "syncThreadItems", jsEngineMode = JsEngineMode.REGULAR, resultMapper = JsStringArgument::class)
    fun syncThreadItems(conversationId: String, items: Array<ItemData>, flag: Boolean): ResultCall<Array<ConversationItem>?>?

    @JsServiceCall(functionName = "getThreadFromCache", jsEngineMode = JsEngineMode.REGULAR, resultMapper = JsStringArgument::class)
    fun getThreadFromCache(conversationId: String, threadId: String): ResultCall<ConversationItem?>?

    @JsServiceCall(functionName = "getItemFromCache", jsEngineMode = JsEngineMode.REGULAR, resultMapper = JsStringArgument.JsUndefinedValue::class)
    fun getItemFromCache(conversationId: String, itemId: String): ResultCall<ConversationItem?>?

    @JsServiceCall(functionName = "getConversationFromCache", jsEngineMode = JsEngineMode.REGULAR, resultMapper = JsStringArgument.JsUndefinedValue::class)
    fun getConversationFromCache(conversationId: String): ResultCall<Conversation?>?

    @JsServiceCall(functionName = "discardOlderThreads", jsEngineMode = JsEngineMode.REGULAR, resultMapper = JsStringArgument::class)
    fun discardOlderThreads(conversationId: String): ResultCall<Boolean?>?

    @JsFunction(functionName = "getParticipantsCb", jsEngineMode = JsEngineMode.REGULAR, resultMapper = JsResultHandler::class)
    fun getParticipantsCb(
        conversationId: String,
        options: ConversationArea.Action.GetConversationParticipants
    ): ResultCall<ConversationArea.Result.GetConversationParticipantsResult?>

    /**
     * addParticipant and addParticipants both call the JS function addParticipant. The first sends
     * one Participant and the second a nullable list of nullable participants, so the JS side
     * receives either shape under the same name. flag is passed through unchanged in both.
     */
    @JsFunction(functionName = "addParticipant", jsEngineMode = JsEngineMode.REGULAR, resultMapper = JsResultHandler::class)
    fun addParticipant(conversationId: String, participant: Participant, flag: Boolean): ResultCall<Conversation>?

    @JsFunction(functionName = "addParticipant", jsEngineMode = JsEngineMode.REGULAR, resultMapper = JsResultHandler::class)
    fun addParticipants(conversationId: String, participants: List<Participant?>?, flag: Boolean): ResultCall<Conversation>?

    @JsFunction(functionName = "removeParticipant", jsEngineMode = JsEngineMode.REGULAR, resultMapper = JsResultHandler::class)
    fun removeParticipant(conversationId: String, key: String): ResultCall<Conversation>?

    @JsPromiseFunction(functionName = "getConversationsByLabel", jsEngineMode = JsEngineMode.REGULAR, resultMapper = JsStringArgument::class)
    fun getConversationsByLabel(labelId: String): ResultCall<Array<Conversation>>

    /**
     * Resends an existing item by conversation and item id. The result is the item as returned by
     * JS, or null.
     */
    @JsFunction(functionName = "resendItem", jsEngineMode = JsEngineMode.REGULAR, resultMapper = JsResultHandler::class)
    fun resendItem(conversationId: String, itemId: String): ResultCall<ConversationItem?>

    /**
     * The result is typed as a nullable Int, so a caller must handle a null value as well as a
     * number.
     */
    @JsFunction(functionName = "markItemsAsRead", jsEngineMode = JsEngineMode.REGULAR, resultMapper = JsResultHandler::class)
    fun markItemsAsRead(conversationId: String): ResultCall<Int?>

    /**
     * Returns a non-null BooleanCall, unlike most bindings here. It sits alongside
     * loadMoreFilteredConversations, which reads the filtered list.
     */
    @JsServiceCall(functionName = "resetFilteredConversations", jsEngineMode = JsEngineMode.REGULAR, resultMapper = VoidResultMapper::class)
    fun resetFilteredConversations(): BooleanCall

    /**
     * Both the call and its Boolean are nullable. A null call or a null value is therefore a
     * separate case from false.
     */
    @JsServiceCall(functionName = "isConversationsLoadComplete", jsEngineMode = JsEngineMode.REGULAR, resultMapper = JsStringArgument::class)
    fun isConversationsLoadComplete(): ResultCall<Boolean?>?

    @JsFunction(functionName = "validateSessionInviteTokenAdapter", jsEngineMode = JsEngineMode.REGULAR, resultMapper = JsResultHandler::class)
    @JsService(serviceName = "")
    fun validateSessionInviteTokenAdapter(longChatId: String, itemId: String): ResultCall<ValidateTokenResult?>?

    @JsServiceCall(functionName = "userHasDirectConversation", jsEngineMode = JsEngineMode.REGULAR, resultMapper = JsStringArgument::class)
    fun userHasDirectConversation(userId: String): ResultCall<Boolean?>

    /**
     * Like getConversationsByLabel, this returns a non-null array of non-null conversations, while
     * getConversationsByType allows null at every level. The SystemTag value is passed to JS as
     * given.
     */
    @JsPromiseFunction(functionName = "getConversationsBySystemTag", jsEngineMode = JsEngineMode.REGULAR, resultMapper = JsStringArgument::class)
    fun getConversationsBySystemTag(systemTag: SystemTag): ResultCall<Array<Conversation>>

    /**
     * Takes no argument and declares a non-null LinkPreviewConfig result, unlike the many nullable
     * results around it.
     */
    @JsServiceCall(functionName = "getLinkPreviewConfig", jsEngineMode = JsEngineMode.REGULAR, resultMapper = JsStringArgument::class)
    fun getLinkPreviewConfig(): ResultCall<LinkPreviewConfig>

    /**
     * Besides the interface-level service, this method carries its own JsService annotation, as
     * validateSessionInviteTokenAdapter does. draftData is a plain Boolean next to the AddTextItem
     * payload. publishDraftMessage takes the same AddTextItem type but has no flag.
     */
    @JsFunction(functionName = "addTextItemAdapter", jsEngineMode = JsEngineMode.REGULAR, resultMapper = JsResultHandler::class)
    @JsService(serviceName = "")
    fun addTextItemAdapter(data: ConversationArea.Action.AddTextItem, draftData: Boolean): ResultCall<ConversationItem?>?

    @JsFunction(functionName = "publishDraftMessage", jsEngineMode = JsEngineMode.REGULAR, resultMapper = JsResultHandler::class)
    fun publishDraftMessage(item: ConversationArea.Action.AddTextItem): ResultCall<ConversationItem>?

    @JsFunction(functionName = "updateTextItem", jsEngineMode = JsEngineMode.REGULAR, resultMapper = JsResultHandler::class)
    fun updateTextItem(textItemUpdate: ConversationArea.Action.UpdateTextItem): ResultCall<ConversationItem?>?

    @JsServiceCall(functionName = "subscribeToTypingIndicatorEvents", jsEngineMode = JsEngineMode.REGULAR, resultMapper = VoidResultMapper::class)
    fun subscribeToTypingIndicatorEvents(conversationId: String): BooleanCall?

    @JsServiceCall(functionName = "unsubscribeFromTypingIndicatorEvents", jsEngineMode = JsEngineMode.REGULAR, resultMapper = VoidResultMapper::class)
    fun unsubscribeFromTypingIndicatorEvents(conversationId: String, enable: Boolean): BooleanCall?

    @JsServiceCall(functionName = "typing", jsEngineMode = JsEngineMode.REGULAR, resultMapper = VoidResultMapper::class)
    fun sendTypingIndicator(conversationId: String, enable: Boolean, tab: String): BooleanCall?

    @JsFunction(functionName = "getParticipantsToMention", jsEngineMode = JsEngineMode.REGULAR, resultMapper = JsResultHandler::class)
    fun getParticipantsToMention(conversationId: String, key: String): ResultCall<Array<ConversationParticipant?>?>

    /**
     * The enabled flag goes to JS as a plain Boolean. The result is a non-null call of a nullable
     * array of nullable Call objects.
     */
    @JsServiceCall(functionName = "getCallsForSelector", jsEngineMode = JsEngineMode.REGULAR, resultMapper = JsStringArgument::class)
    fun getCallsForSelector(enabled: Boolean): ResultCall<Array<Call?>?>

    /**
     * Returns the invitation text as a nullable String through JsResultHandler, so a caller must
     * handle a call that yields null.
     */
    @JsFunction(functionName = "getConferenceInvitationText", jsEngineMode = JsEngineMode.REGULAR, resultMapper = JsResultHandler::class)
    fun getConferenceInvitationText(conversationId: String): ResultCall<String?>

    /**
     * Cached lookup through JsStringArgument.JsUndefinedValue, like getConversationFromCache.
     */
    @JsServiceCall(functionName = "getConversationAsGuestById", jsEngineMode = JsEngineMode.REGULAR, resultMapper = JsStringArgument.JsUndefinedValue::class)
    fun getConversationAsGuestById(conversationId: String): ResultCall<Conversation?>

    /**
     * A single binding covers both directions: enable is a Boolean passed through, and the updated
     * Conversation, or null, comes back.
     */
    @JsFunction(functionName = "limitGuestAccess", jsEngineMode = JsEngineMode.REGULAR, resultMapper = JsResultHandler::class)
    fun limitGuestAccess(conversationId: String, enable: Boolean): ResultCall<Conversation?>

    /**
     * The only binding here that uses AttachmentsResultParser; its id parameter is named chatId.
     */
    @JsFunction(functionName = "getConversationAttachments", jsEngineMode = JsEngineMode.REGULAR, resultMapper = AttachmentsResultParser::class)
    fun getConversationAttachments(
        chatId: String, options: GetAttachmentsQueryData
    ): ResultCall<GetAttachmentsResult?>

    /**
     * The result carries completion only, through VoidResultMapper.
     */
    @JsFunction(functionName = "muteConversation", jsEngineMode = JsEngineMode.REGULAR, resultMapper = VoidResultMapper::class)
    fun muteConversation(conversationId: String): BooleanCall?

    @JsFunction(functionName = "unmuteConversation", jsEngineMode = JsEngineMode.REGULAR, resultMapper = VoidResultMapper::class)
    fun unmuteConversation(conversationId: String): BooleanCall?

    @JsPromiseFunction(functionName = "getConversationsByType", jsEngineMode = JsEngineMode.REGULAR, resultMapper = JsStringArgument::class)
    fun getConversationsByType(type: Conversation.ConversationType): ResultCall<Array<Conversation?>?>?
}
