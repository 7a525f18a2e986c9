/*
 * Observer that moves the fragment's view pager, without animation, to the emitted value used as a
 * page index. Null is ignored, and a value that is not a Number throws ClassCastException.
 */
package unnamed

import androidx.lifecycle.Observer
import com.torrovo.circuit.features.imageviewer.view.ImageViewPagerFragment

class ImagePagerListener<T>(private val fragment: ImageViewPagerFragment) : Observer<T> {
    override fun onChanged(integer: T?) {
        integer?.let {
            fragment.viewPager.setCurrentItem((it as Number).toInt(), false)
        }
    }
}
