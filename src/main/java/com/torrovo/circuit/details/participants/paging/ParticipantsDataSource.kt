package com.torrovo.circuit.details.participants.paging

import com.torrovo.circuit.details.participants.filter.Role
import com.torrovo.circuit.details.participants.model.ParticipantItemMapper
import com.torrovo.circuit.sdk.model.GetParticipantsResult
import net.mirivio.protobuf.space.Spaces
import net.mirivio.protobuf.user.User
import unnamed.PagingDataSource
import unnamed.ParticipantItem
import unnamed.SpaceUserDependencies
import unnamed.TopicListingCallback
import unnamed.ParticipantFilter
import unnamed.QueryHolder
import unnamed.SdkLogger
import unnamed.ItemsCallback
import java.io.Serializable

/**
 * Pages one space's participants, 25 per request. The id of the last mapped item on each page is
 * the pointer for the next one.
 */
class ParticipantsDataSource : PagingDataSource<ParticipantItem>
{
    private val spaceId: String
    private val dataSourceCallback: TopicListingCallback
    private val queryData: HashMap<String, Serializable?>
    private val participantsMapper: ParticipantItemMapper
    private val filter: ParticipantFilter
    private val query: String
    private val filterMap: HashMap<String, String?>

    // pagination
    private var nextPagePointer: String? = null
    private var hasMore = true
    private val spaceLazy: Lazy<Spaces.Space>
    private val localUserLazy: Lazy<User?>

    private val repo: SpaceUserDependencies

    /**
     * Constructor
     *
     * @param spaceId - space ID
     * @param queryDataProvider - query data
     * @param participantsMapper - mapper
     * @param dataSourceCallback - callback
     */
    constructor(spaceId: String, queryDataProvider: QueryHolder,
                participantsMapper: ParticipantItemMapper, repo: SpaceUserDependencies, dataSourceCallback: TopicListingCallback)
    {
        this.repo = repo
        this.spaceId = spaceId
        this.participantsMapper = participantsMapper
        this.dataSourceCallback = dataSourceCallback
        val queryData = queryDataProvider.queryData
        filter = queryData.filterCriteria
        query = queryData.searchQuery
        filterMap = hashMapOf(
                "type" to filter.type.name,
                "role" to filter.getRoleName())

        // With role ALL no filter is sent at all, so the type entry is dropped as well.
        val filterData =
                if (filter.getRoleName() == Role.ALL.name) null
                else filterMap

        // This map is reused for every request. loadAfter adds "pagePointer" to it.
        this.queryData = hashMapOf(
                "sortBy" to queryDataProvider.queryData._sortBy.name,
                "sortOrder" to queryDataProvider.queryData._sortOrder.name,
                "query" to query,
                "filter" to filterData,
                "numberOfResults" to 25)


        // The space is fetched with a blocking call on first use, then reused for every page.
        spaceLazy = lazy {
            repo.spaceSvc.getSpace(spaceId).result() as Spaces.Space
        }
        localUserLazy = lazy {
            repo.userRepository.currentUser
        }
    }

    /**
     * Load initial list
     * @param params - param
     * @param callback - callback
     */
    override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<ParticipantItem>)
    {
        try
        {
            // Reading this runs the lazy space and local-user loads before the participants
            // request.
            val showLocalUser = isLocalUserVisible
            val result = repo.spaceSvc.getParticipants(spaceId, queryData).result() as GetParticipantsResult
            participantsMapper.mapParticipants(result.participants, showLocalUser, object : ItemsCallback
            {
                override fun onItemsLoaded(items: List<ParticipantItem>)
                {
                    hasMore = result.hasMore
                    if (hasMore)
                    {
                        // Set only while more pages remain, so loadAfter sends the last item id it
                        // received.
                        nextPagePointer = items.last().userId
                    }
                    // The empty flag comes from the mapped page, before mapFirstRange can add the
                    // local user.
                    dataSourceCallback.onLoadingStateChanged(items.isEmpty())

                    // put the local user's item at the first position when it is shown
                    val role = space.userData.role
                    val localUser = localUser
                    val returnedItems = participantsMapper.mapFirstRange(items, showLocalUser, role, localUser)
                    // The first page always starts at position 0.
                    callback.onResult(returnedItems, 0)
                }

            }, localUser)
        } catch (e: Exception)
        {
            // On failure the exception is logged and the list reported as empty, which ends its
            // loading; the callback is never called.
            SdkLogger.logException("SpacesDirectoryDataSource", e)
            dataSourceCallback.onLoadingStateChanged(true)
        }
    }

    /**
     * Load next pages list
     * @param params - param
     * @param callback - callback
     */
    override fun loadAfter(params: LoadParams, callback: LoadCallback<ParticipantItem>)
    {
        // Once a page reports no more results, later calls return without calling the callback.
        if (!hasMore)
        {
            return
        }
        dataSourceCallback.onLoadingStarted()
        try
        {
            // Written into the shared map, so every later request carries the latest pointer.
            queryData["pagePointer"] = nextPagePointer
            val result = repo.spaceSvc.getParticipants(spaceId, queryData).result() as GetParticipantsResult
            // Updated before mapping, so the callback below sees this page's value.
            hasMore = result.hasMore
            participantsMapper.mapParticipants(result.participants, isLocalUserVisible, object : ItemsCallback
            {
                override fun onItemsLoaded(items: List<ParticipantItem>)
                {
                    if (hasMore)
                    {
                        nextPagePointer = items.last().userId
                    }
                    dataSourceCallback.onLoadingFinished()
                    callback.onResult(items)
                }

            }, localUser)
        } catch (e: Exception)
        {
            // On failure the exception is logged and the loading indicator stopped; the callback
            // does not run.
            SdkLogger.logException("SpacesDirectoryDataSource", e)
            dataSourceCallback.onLoadingFinished()
        }
    }

    /**
     * Return true if local user can be added to existing list
     *
     * @return
     */
    private val isLocalUserVisible: Boolean
        /**
         * The local user is shown only if they exist, are an ACTIVE participant, match the role
         * filter and, for a non-empty query, match the search by name prefix.
         */
        private get()
        {
            // if local user is null return false
            val localUser = localUser ?: return false

            // when user left filter out local user
            if (space.userData.state != Spaces.Participant.State.ACTIVE) // user is not an active participant
            {
                return false
            }

            // check current user role
            if (filter.getRoleName() != Role.ALL.name && filter.getRoleName() != space.userData.role.name)
            {
                // user does not come under filter
                return false
            }

            // check user name against search
            if (query != "")
            {
                // Prefix match on either name, ignoring case. For example, query "an" matches
                // "Anna" (index 0) but not "Joan" (index 2).
                if (localUser.firstName.indexOf(query, ignoreCase = true) != 0 && localUser.lastName.indexOf(query, ignoreCase = true) != 0)
                {
                    // user does not match the name filter
                    return false
                }
            }
            return true
        }

    /**
     * get local user
     *
     * @return local user or null
     */
    private val localUser: User?
        private get() = localUserLazy.value

    /**
     * get current space
     *
     * @return space
     */
    private val space: Spaces.Space
        /**
         * The first access blocks on getSpace.
         */
        private get() = spaceLazy.value
}
