package unnamed

import androidx.lifecycle.LiveData
import com.torrovo.circuit.attachments.ImageItem
import com.torrovo.circuit.attachments.VideoItem
import com.torrovo.circuit.features.content.paging.ContentRepositoryWrapper

/**
 * Interface to open image / video viewers and manage content sorting.
 */
interface ContentFeatureView {

    fun openLink(url: String, name: String)

    fun openVideo(item: VideoItem)

    fun showImages(images: List<ImageItem>)

    fun showMessage(title: String, message: String, buttonText: String)

    /**
     * Null is accepted for the sort field.
     */
    fun setSortBy(by: ContentRepositoryWrapper.ContentSortingOptions?)

    /**
     * Null is accepted for the order. It uses the same options type as setSortBy.
     */
    fun setSortOrder(order: ContentRepositoryWrapper.ContentSortingOptions?)

    /**
     * Emits the current sorting options to observers.
     */
    fun getSortingOptionsLiveData(): LiveData<ContentRepositoryWrapper.ContentSortingOptions>
}
