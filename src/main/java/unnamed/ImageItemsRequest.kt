package unnamed

import com.torrovo.circuit.attachments.ImageItem

/** Wrapper object for storing set of image items and selected item limit */
class ImageItemsRequest constructor(items: Collection<ImageItem>, limit: Int) : UiResult.Pair2<Collection<ImageItem>, Int>(items, limit) {
    val items: Collection<ImageItem>
    val limit: Int

    /**
     * Exposes the pair's values under descriptive names: items is data1, limit is data2.
     */
    init {
        this.items = data1
        this.limit = data2
    }
}
