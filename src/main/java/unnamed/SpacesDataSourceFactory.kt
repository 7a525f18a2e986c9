/*
 * Paging factory that builds a new SpacesDirectoryDataSource on each create call. It passes the
 * same service, mapper and query holder every time, so sources made after an invalidation share
 * the query state.
 */
package unnamed

import androidx.paging.DataSource

/**
 * Factory class for spaces data source
 */
class SpacesDataSourceFactory constructor(
    private val spaceSvc: SpaceService,
    private val spacesMapper: DirectoryItemMapper,
    private val queryDataProvider: DirectoryQueryHolder
) : DataSource.Factory<Int, SpaceDirectoryListItem>() {

    override fun create(): DataSource<Int, SpaceDirectoryListItem> {
        return SpacesDirectoryDataSource(spaceSvc, spacesMapper, queryDataProvider)
    }

}
