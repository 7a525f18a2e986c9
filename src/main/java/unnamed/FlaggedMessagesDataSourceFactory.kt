/*
 * Paging factory whose create call builds a fresh FlaggedMessagesDataSource, keyed by Int, from
 * the same repository and loading callback each time.
 */
package unnamed

import androidx.paging.DataSource
import com.torrovo.circuit.flagged.paging.FlaggedMessagesDataSource
import com.torrovo.circuit.flagged.paging.FlaggedMessagesRepository

internal class FlaggedMessagesDataSourceFactory(
        private val flaggedMessagesRepo: FlaggedMessagesRepository,
        private val dataSourceCallback: TopicListingCallback)
    : DataSource.Factory<Int, FlaggedMessage>() {

    /**
     * A new instance is returned on every call because paging asks for another data source after
     * each invalidation.
     */
    override fun create(): DataSource<Int, FlaggedMessage> = FlaggedMessagesDataSource(flaggedMessagesRepo, dataSourceCallback)
}
