/*
 * Paging factory that builds a new spaces selector data source on each create call, using the sort
 * filter current at that moment.
 */
package unnamed

import androidx.paging.DataSource
import com.torrovo.circuit.selector.paging.SpacesSelectorDataSource

class SpacesSelectorDataSourceFactory(private val draftManager: SpaceDraftManager,
                                      private val spaceSvc: SpaceService,
                                      private val spacesMapper: SpaceItemMapper,
                                      var selectorSortFilter: LabelListAction
) : DataSource.Factory<Int, SpaceListItem>() {
    /**
     * Holds only the most recently created source.
     */
    var dataSource: SpacesSelectorDataSource? = null

    /**
     * Changing selectorSortFilter affects only sources created after the change.
     */
    override fun create(): DataSource<Int, SpaceListItem> {
        val source = SpacesSelectorDataSource(draftManager, spaceSvc, spacesMapper, selectorSortFilter)
        dataSource = source

        return source
    }
}
