package unnamed

import com.torrovo.circuit.details.participants.model.ParticipantItemMapper
import com.torrovo.circuit.details.participants.paging.ParticipantsDataSource

class ParticipantsDataSourceFactory2(
    private val spaceId: String,
    private val queryDataProvider: QueryHolder,
    private val participantsMapper: ParticipantItemMapper,
    private val repo: SpaceUserDependencies,
    private val dataSourceCallback: ViewCallbacks
) : PagedDataSource.PagedDataSourceFactory<Int, ParticipantListItem>() {

    /**
     * Every call builds a new source from the same arguments.
     */
    override fun create(): PagedDataSource<Int, ParticipantListItem> = ParticipantsDataSource(
        spaceId, queryDataProvider, participantsMapper, repo, dataSourceCallback
    )
}
