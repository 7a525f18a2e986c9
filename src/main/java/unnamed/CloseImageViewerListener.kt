package unnamed

import android.view.View

import androidx.activity.ComponentActivity

import com.torrovo.circuit.features.imageviewer.view.ImageViewPagerFragment

class CloseImageViewerListener(private val fragment: ImageViewPagerFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val activity: ComponentActivity? = fragment.activity
        activity?.onBackPressed()
    }
}
