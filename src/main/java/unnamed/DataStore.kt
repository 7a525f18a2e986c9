/*
 * Declares, as a Kotlin interface, the calls made to the script-side service named by the
 * JsService annotation below; each method's annotation gives the function name it stands for.
 * Three shapes occur. JsServiceCall methods carry no result mapper and return BooleanCall.
 * JsFunction methods with VoidResultMapper return BooleanCall. JsFunction methods with
 * JsStringArgument return a ResultCall typed with the expected result model, all but
 * updateTopicTags. The interface holds no state.
 */
package unnamed

import com.torrovo.circuit.sdk.model.AddParticipantsSearchResult
import com.torrovo.circuit.sdk.model.CreateReplyData
import com.torrovo.circuit.sdk.model.CreateTopicData
import com.torrovo.circuit.sdk.model.CreateTopicResult
import com.torrovo.circuit.sdk.model.GetFavoriteSpacesResult
import com.torrovo.circuit.sdk.model.GetFilesQueryData
import com.torrovo.circuit.sdk.model.GetLikesResult
import com.torrovo.circuit.sdk.model.GetParticipantsResult
import com.torrovo.circuit.sdk.model.GetPendingParticipantsResult
import com.torrovo.circuit.sdk.model.GetPinnedTopicsResult
import com.torrovo.circuit.sdk.model.GetPollOptionVotersResult
import com.torrovo.circuit.sdk.model.GetRepliesResult
import com.torrovo.circuit.sdk.model.GetSpacesResult
import com.torrovo.circuit.sdk.model.GetTopicWithRepliesResult
import com.torrovo.circuit.sdk.model.GetTopicsResult
import com.torrovo.circuit.sdk.model.JoinSpaceResult
import com.torrovo.circuit.sdk.model.RequestDirection
import com.torrovo.circuit.sdk.model.SelectSpaceResult
import com.torrovo.circuit.sdk.model.UpdateQuestionResult
import com.torrovo.circuit.sdk.model.UpdateReplyResult
import com.torrovo.circuit.sdk.model.UpdateSpaceReplyData
import com.torrovo.circuit.sdk.model.UpdateTopicOrSimilarData
import com.torrovo.circuit.sdk.model.UpdateTopicResult
import net.mirivio.protobuf.space.SpaceArea
import net.mirivio.protobuf.space.Spaces

/**
 * This service name is given only here and applies to every method below.
 */
@JsService(serviceName = "mobileSpaceSvc")
interface DataStore {

    /**
     * Like subscribe, unsubscribe, unselectTopic and updateReadTimestamp, this is a JsServiceCall
     * that names only a function, with no result mapper, and returns BooleanCall.
     */
    @JsServiceCall(functionName = "clearNCA")
    fun clearNCA(): BooleanCall

    /**
     * Takes a pointer string plus a GetFilesQueryData query and yields the SpaceArea
     * GetSpaceFilesResult message type.
     */
    @JsFunction(functionName = "getFiles", resultMapper = JsStringArgument::class)
    fun getFiles(pointer: String, query: GetFilesQueryData): ResultCall<SpaceArea.Result.GetSpaceFilesResult>

    /**
     * subscribe, unsubscribe and unselectTopic each take only a pointer string and return
     * BooleanCall rather than a typed ResultCall, so no result model comes back.
     */
    @JsServiceCall(functionName = "subscribe")
    fun subscribe(pointer: String): BooleanCall

    @JsServiceCall(functionName = "unsubscribe")
    fun unsubscribe(pointer: String): BooleanCall

    @JsServiceCall(functionName = "unselectTopic")
    fun unselectTopic(pointer: String): BooleanCall

    /**
     * Filters go as an Array<String>, while getSpacesByIds takes a List<String>, so callers must
     * build the matching collection type.
     */
    @JsFunction(functionName = "getSpacesByFilter", resultMapper = JsStringArgument::class)
    fun getSpacesByFilter(filters: Array<String>): ResultCall<GetSpacesResult>

    @JsFunction(functionName = "getFavorites", resultMapper = JsStringArgument::class)
    fun getFavorites(): ResultCall<GetFavoriteSpacesResult>

    /**
     * getSpaces, getSpacesByFilter, getDirectory and loadMoreSpaces all share GetSpacesResult as
     * their result type.
     */
    @JsFunction(functionName = "getSpaces", resultMapper = JsStringArgument::class)
    fun getSpaces(): ResultCall<GetSpacesResult>

    /**
     * mobileOS is passed as a plain Int; this interface defines no constants for its values.
     */
    @JsFunction(functionName = "selectSpace", resultMapper = JsStringArgument::class)
    fun selectSpace(pointer: String, mobileOS: Int): ResultCall<SelectSpaceResult>

    /**
     * params values may be of any type here and in getParticipants, unlike getPendingParticipants,
     * whose map values must be strings.
     */
    @JsFunction(functionName = "getDirectory", resultMapper = JsStringArgument::class)
    fun getDirectory(params: Map<String, *>): ResultCall<GetSpacesResult>

    @JsFunction(functionName = "getSpace", resultMapper = JsStringArgument::class)
    fun getSpace(pointer: String): ResultCall<Spaces.Space>

    /**
     * Returns a list of Spaces.Space for the given ids, whereas getSpace returns a single
     * Spaces.Space for one pointer.
     */
    @JsFunction(functionName = "getSpacesByIds", resultMapper = JsStringArgument::class)
    fun getSpacesByIds(ids: List<String>): ResultCall<List<Spaces.Space>>

    /**
     * The cursor for likes is a non-null String, unlike the numeric cursors of getTopics and
     * getReplies.
     */
    @JsFunction(functionName = "getLikes", resultMapper = JsStringArgument::class)
    fun getLikes(pointer: String, cursor: String): ResultCall<GetLikesResult>

    @JsFunction(functionName = "joinSpace", resultMapper = JsStringArgument::class)
    fun joinSpace(pointer: String): ResultCall<JoinSpaceResult>

    /**
     * Only timestamp and direction are required; cursor and limit are nullable and may be passed
     * as null.
     */
    @JsFunction(functionName = "getFlaggedItems", resultMapper = JsStringArgument::class)
    fun getFlaggedItems(timestamp: Long, direction: RequestDirection, cursor: String?, limit: Int?): ResultCall<SpaceArea.Result.GetFlaggedItemsResult>

    /**
     * The result entries are the nested FlaggedItemResult type of GetFlaggedItemsResult, one list
     * for the given id strings.
     */
    @JsFunction(functionName = "getFlaggedItemsByIds", resultMapper = JsStringArgument::class)
    fun getFlaggedItemsByIds(flaggedItems: List<String>): ResultCall<List<SpaceArea.Result.GetFlaggedItemsResult.FlaggedItemResult>>

    /**
     * The count arrives as a Long inside a ResultCall, not as a BooleanCall.
     */
    @JsFunction(functionName = "getFlaggedItemsCount", resultMapper = JsStringArgument::class)
    fun getFlaggedItemsCount(): ResultCall<Long>

    /**
     * Takes no cursor or limit, unlike getTopics and getReplies.
     */
    @JsFunction(functionName = "loadMoreSpaces", resultMapper = JsStringArgument::class)
    fun loadMoreSpaces(): ResultCall<GetSpacesResult>

    @JsFunction(functionName = "searchSpaceParticipants", resultMapper = JsStringArgument::class)
    fun searchSpaceParticipants(pointer: String, query: String): ResultCall<SpaceArea.Result.SearchSpaceParticipantsResult>

    /**
     * role is nullable, and the result is a List<*> with an unchecked element type, so callers
     * must cast its entries themselves.
     */
    @JsFunction(functionName = "addParticipants", resultMapper = JsStringArgument::class)
    fun addParticipants(pointer: String, participants: List<String>, role: Spaces.Participant.Role?): ResultCall<List<*>>

    @JsFunction(functionName = "createReply", resultMapper = JsStringArgument::class)
    fun createReply(data: CreateReplyData): ResultCall<Spaces.SpaceItem>

    @JsFunction(functionName = "updateReply", resultMapper = JsStringArgument::class)
    fun updateReply(data: UpdateSpaceReplyData): ResultCall<UpdateReplyResult>

    @JsFunction(functionName = "createTopic", resultMapper = JsStringArgument::class)
    fun createTopic(data: CreateTopicData): ResultCall<CreateTopicResult>

    @JsFunction(functionName = "getPinnedTopics", resultMapper = JsStringArgument::class)
    fun getPinnedTopics(pointer: String): ResultCall<GetPinnedTopicsResult>

    /**
     * cursor here is a nullable Long, whereas getReplies requires a non-null Long cursor.
     */
    @JsFunction(functionName = "getTopics", resultMapper = JsStringArgument::class)
    fun getTopics(pointer: String, limit: Int, cursor: Long?): ResultCall<GetTopicsResult>

    /**
     * limit is a Long while nativeRepliesLength and repliesLimit are Int; replyIds is a list of id
     * strings.
     */
    @JsFunction(functionName = "getTopicWithReplies", resultMapper = JsStringArgument::class)
    fun getTopicWithReplies(pointer: String, limit: Long, nativeRepliesLength: Int, repliesLimit: Int, replyIds: List<String>): ResultCall<GetTopicWithRepliesResult>

    @JsFunction(functionName = "getItemsByIds", resultMapper = JsStringArgument::class)
    fun getItemsByIds(items: List<String>): ResultCall<List<Spaces.SpaceItem>>

    /**
     * direction uses the same RequestDirection type as getFlaggedItems.
     */
    @JsFunction(functionName = "getReplies", resultMapper = JsStringArgument::class)
    fun getReplies(topicId: String, cursor: Long, limit: Int, direction: RequestDirection): ResultCall<GetRepliesResult>

    @JsFunction(functionName = "getParticipants", resultMapper = JsStringArgument::class)
    fun getParticipants(pointer: String, params: Map<String, *>): ResultCall<GetParticipantsResult>

    /** Lets the user whose request to join the space is pending into it. */
    @JsFunction(functionName = "acceptPendingParticipant", resultMapper = VoidResultMapper::class)
    fun acceptPendingParticipant(spaceId: String, userId: String): BooleanCall

    /** Turns down the user's pending request to join the space, giving the reason. */
    @JsFunction(functionName = "declinePendingParticipant", resultMapper = VoidResultMapper::class)
    fun declinePendingParticipant(spaceId: String, userId: String, reason: String): BooleanCall

    @JsFunction(functionName = "getPendingParticipants", resultMapper = JsStringArgument::class)
    fun getPendingParticipants(spaceId: String, params: Map<String, String>): ResultCall<GetPendingParticipantsResult>

    /**
     * pinTopic carries a position Int; unpinTopic takes only the pointer and topic.
     */
    @JsFunction(functionName = "pinTopic", resultMapper = VoidResultMapper::class)
    fun pinTopic(pointer: String, topic: String, position: Int): BooleanCall

    @JsFunction(functionName = "unpinTopic", resultMapper = VoidResultMapper::class)
    fun unpinTopic(pointer: String, topic: String): BooleanCall

    /**
     * markBestAnswer and unmarkBestAnswer take the same three strings: pointer, topic and reply.
     */
    @JsFunction(functionName = "markBestAnswer", resultMapper = VoidResultMapper::class)
    fun markBestAnswer(pointer: String, topic: String, reply: String): BooleanCall

    @JsFunction(functionName = "updateTopic", resultMapper = JsStringArgument::class)
    fun updateTopic(data: UpdateTopicOrSimilarData): ResultCall<UpdateTopicResult>

    /**
     * Takes the same UpdateTopicOrSimilarData as updateTopic, but only this method declares a
     * nullable result type, so its result may be null.
     */
    @JsFunction(functionName = "updateQuestion", resultMapper = JsStringArgument::class)
    fun updateQuestion(data: UpdateTopicOrSimilarData): ResultCall<UpdateQuestionResult?>

    /**
     * Same pointer-and-query arguments as searchSpaceParticipants, but a different result type,
     * AddParticipantsSearchResult.
     */
    @JsFunction(functionName = "addParticipantsSearch", resultMapper = JsStringArgument::class)
    fun addParticipantsSearch(pointer: String, query: String): ResultCall<AddParticipantsSearchResult>

    @JsFunction(functionName = "unmarkBestAnswer", resultMapper = VoidResultMapper::class)
    fun unmarkBestAnswer(pointer: String, topic: String, reply: String): BooleanCall

    /**
     * favoriteSpace and favoriteWithLimit both call the function favorite, the second adding a
     * limit Int; they are the only methods whose names differ from their function names.
     */
    @JsFunction(functionName = "favorite", resultMapper = VoidResultMapper::class)
    fun favoriteSpace(pointer: String): BooleanCall

    @JsFunction(functionName = "favorite", resultMapper = VoidResultMapper::class)
    fun favoriteWithLimit(pointer: String, limit: Int): BooleanCall

    @JsFunction(functionName = "unfavorite", resultMapper = VoidResultMapper::class)
    fun unfavorite(pointer: String): BooleanCall

    @JsFunction(functionName = "flagItem", resultMapper = VoidResultMapper::class)
    fun flagItem(pointer: String): BooleanCall

    @JsFunction(functionName = "unflagItem", resultMapper = VoidResultMapper::class)
    fun unflagItem(pointer: String): BooleanCall

    /**
     * options is a list of option id strings; the call yields a Spaces.SpaceItem.
     */
    @JsFunction(functionName = "votePoll", resultMapper = JsStringArgument::class)
    fun votePoll(pointer: String, options: List<String>): ResultCall<Spaces.SpaceItem>

    /**
     * Sends a whole Spaces.Space and yields a Spaces.Space back.
     */
    @JsFunction(functionName = "updateSpace", resultMapper = JsStringArgument::class)
    fun updateSpace(space: Spaces.Space): ResultCall<Spaces.Space>

    @JsFunction(functionName = "leaveSpace", resultMapper = VoidResultMapper::class)
    fun leaveSpace(pointer: String): BooleanCall

    @JsFunction(functionName = "likeItem", resultMapper = VoidResultMapper::class)
    fun likeItem(pointer: String): BooleanCall

    @JsFunction(functionName = "unlikeItem", resultMapper = VoidResultMapper::class)
    fun unlikeItem(pointer: String): BooleanCall

    /**
     * assignLabels and unassignLabels have identical signatures, an item id plus a label array,
     * and both yield a string array.
     */
    @JsFunction(functionName = "assignLabels", resultMapper = JsStringArgument::class)
    fun assignLabels(itemId: String, labels: Array<String>): ResultCall<Array<String>>

    @JsFunction(functionName = "unassignLabels", resultMapper = JsStringArgument::class)
    fun unassignLabels(itemId: String, labels: Array<String>): ResultCall<Array<String>>

    /**
     * The timestamp is a Long; as a JsServiceCall this names no result mapper.
     */
    @JsServiceCall(functionName = "updateReadTimestamp")
    fun updateReadTimestamp(spaceId: String, lastReadTimestamp: Long): BooleanCall

    /**
     * explicitUserAction is passed through as a plain Boolean argument.
     */
    @JsFunction(functionName = "deleteItem", resultMapper = VoidResultMapper::class)
    fun deleteItem(itemId: String, explicitUserAction: Boolean): BooleanCall

    /**
     * Unlike the other JsStringArgument methods, this returns BooleanCall rather than a
     * ResultCall.
     */
    @JsFunction(functionName = "updateTopicTags", resultMapper = JsStringArgument::class)
    fun updateTopicTags(itemId: String, tags: List<String>): BooleanCall

    /**
     * requestAccess takes an invite string, grantAccess a user id, and denyAccess both a user id
     * and an invite.
     */
    @JsFunction(functionName = "requestAccess", resultMapper = VoidResultMapper::class)
    fun requestAccess(pointer: String, invite: String): BooleanCall

    @JsFunction(functionName = "grantAccess", resultMapper = VoidResultMapper::class)
    fun grantAccess(pointer: String, userId: String): BooleanCall

    @JsFunction(functionName = "denyAccess", resultMapper = VoidResultMapper::class)
    fun denyAccess(pointer: String, userId: String, invite: String): BooleanCall

    /**
     * The only method here whose cursor is a SearchCursor object rather than a string or number.
     */
    @JsFunction(functionName = "getPollOptionVoters", resultMapper = JsStringArgument::class)
    fun getPollOptionVoters(itemId: String, optionId: String, cursor: SearchCursor): ResultCall<GetPollOptionVotersResult>

    /**
     * Pairs a search pointer with a top count for getPollOptionVoters; both are read-only values
     * fixed at construction.
     */
    class SearchCursor(val searchPointer: String, val top: Int)
}
