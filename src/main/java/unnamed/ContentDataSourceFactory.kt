/*
 * A Paging factory that builds a new ContentDataSource from the same repository wrapper and
 * callback each time Paging asks for one.
 */
package unnamed

import androidx.paging.DataSource

import com.torrovo.circuit.features.content.model.ContentFeedItem
import com.torrovo.circuit.features.content.paging.ContentDataSource
import com.torrovo.circuit.features.content.paging.ContentRepositoryWrapper

class ContentDataSourceFactory(private val contentRepositoryWrapper: ContentRepositoryWrapper,
                               private val dataSourceCallback: DataSourceCallback) : DataSource.Factory<Int, ContentFeedItem>() {
    /**
     * Each call builds a fresh source, so a replacement source starts from the same inputs.
     */
    override fun create(): DataSource<Int, ContentFeedItem> = ContentDataSource(contentRepositoryWrapper, dataSourceCallback)
}
