/*
 * Gives the image pager a new ImagePreviewAdapter for each non-null list of images. Null updates
 * leave the current adapter in place.
 */
package unnamed

import com.torrovo.circuit.attachments.ImageItem
import com.torrovo.circuit.features.imageviewer.view.ImageViewPagerFragment

internal class ImagePagerObserver(private val mFragment: ImageViewPagerFragment) : DataObserver<Any?> {
    override fun onChanged(t: Any?) {
        if (t == null) return
        val data: List<ImageItem> = t as List<ImageItem>
        mFragment.viewPager.adapter = ImagePreviewAdapter(mFragment.requireContext(), data, mFragment)
    }
}
