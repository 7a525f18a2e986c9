package unnamed

import androidx.lifecycle.LiveData
import com.torrovo.circuit.attachments.ImageItem
import com.torrovo.circuit.attachments.VideoItem
import com.torrovo.circuit.features.content.paging.ContentRepositoryWrapper

/**
 * Interface to open image / video viewers and manage content sorting.
 */
interface ContentFeatureView {

    fun openLink(convId: String, itemId: String)

    fun openVideo(item: VideoItem)

    fun showImages(images: List<ImageItem>)

    fun showMessage(spaceId: String, topicId: String, messageId: String?)

    /**
     * Sets the sort field; the content list observes it.
     */
    fun setSortBy(by: ContentRepositoryWrapper.ContentSortingOptions)

    /**
     * Opens the choice of the sort order, starting from [order]. It uses the same options type as setSortBy.
     */
    fun setSortOrder(order: ContentRepositoryWrapper.ContentSortingOptions)

    /**
     * Emits the current sorting options to observers.
     */
    fun getSortingOptionsLiveData(): LiveData<ContentRepositoryWrapper.ContentSortingOptions>
}
