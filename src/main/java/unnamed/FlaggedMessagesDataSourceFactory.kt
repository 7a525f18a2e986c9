package unnamed

import androidx.paging.DataSource
import com.torrovo.circuit.flagged.paging.FlaggedMessagesDataSource
import com.torrovo.circuit.flagged.paging.FlaggedMessagesRepository

internal class FlaggedMessagesDataSourceFactory(
        private val flaggedMessagesRepo: FlaggedMessagesRepository,
        private val dataSourceCallback: ViewCallbacks)
    : DataSource.Factory<Int, FlaggedItem3>() {

    override fun create(): DataSource<Int, FlaggedItem3> = FlaggedMessagesDataSource(flaggedMessagesRepo, dataSourceCallback)
}
