/*
 * Calls the fragment's popFragment on every click of the view it is set on.
 */
package unnamed

import android.view.View
import com.torrovo.circuit.streamcapture.TakePictureFragment

internal class CaptureClickListener(private val fragment: TakePictureFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        fragment.popFragment()
    }
}
