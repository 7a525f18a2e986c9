/*
 * Supplies the paging library with participant data sources: each create call builds a new
 * ConvParticipantsDataSource that shares the same repository wrapper and callback.
 */
package unnamed

import androidx.paging.DataSource
import com.torrovo.circuit.ncm.details.participants.paging.ConvParticipantsDataSource
import com.torrovo.circuit.ncm.details.participants.paging.ConvParticipantsRepositoryWrapper

class ParticipantsDataSourceFactory(
    private val repositoryWrapper: ConvParticipantsRepositoryWrapper,
    private val dataSourceCallback: TopicListingCallback
) : DataSource.Factory<Int, ConvParticipantItem>() {

    override fun create(): DataSource<Int, ConvParticipantItem> {
        return ConvParticipantsDataSource(repositoryWrapper, dataSourceCallback)
    }
}
