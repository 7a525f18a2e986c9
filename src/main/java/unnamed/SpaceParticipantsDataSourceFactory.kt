/*
 * Gives the paging library a new participants source for one space each time it asks. Every source
 * is built from the same five values fixed at construction, and it yields ParticipantItem rows
 * keyed by Int.
 */
package unnamed

import androidx.paging.DataSource

import com.torrovo.circuit.details.participants.model.ParticipantItemMapper
import com.torrovo.circuit.details.participants.paging.ParticipantsDataSource

class SpaceParticipantsDataSourceFactory(
    private val spaceId: String,
    private val queryDataProvider: QueryHolder,
    private val participantsMapper: ParticipantItemMapper,
    private val repo: SpaceUserDependencies,
    private val dataSourceCallback: TopicListingCallback
) : DataSource.Factory<Int, ParticipantItem>() {

    /**
     * Every call builds a new source from the same arguments.
     */
    override fun create(): DataSource<Int, ParticipantItem> = ParticipantsDataSource(
        spaceId, queryDataProvider, participantsMapper, repo, dataSourceCallback
    )
}
