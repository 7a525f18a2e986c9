/*
 * Hosts the image viewer. On first creation it reads the image list and the selected index from
 * the intent extras and shows an ImageViewPagerFragment built from them in the fragment container.
 * When the activity is recreated with saved state, nothing new is added, because the fragment
 * manager restores the fragment that is already there.
 */
package com.torrovo.circuit.features.imageviewer.view

import android.os.Bundle
import com.torrovo.circuit.R
import com.torrovo.circuit.attachments.ImageItem
import unnamed.AppLogger
import unnamed.BaseActivity
import unnamed.ConversationUtils

class ImageViewerActivity : BaseActivity() {

   override fun onCreate(savedInstanceState: Bundle?) {
        AppLogger.info("ImageViewerActivity", "onCreate")
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_image_viewer)

        if (savedInstanceState == null) {
            val serializableExtra = intent.getSerializableExtra("extraImageItems")
            // Only the MutableList type is checked here. A missing extra gives null and throws
            // ClassCastException with a null actual type.
            val imageItems = serializableExtra as? MutableList<ImageItem> ?: throw ClassCastException(
                "Expected value type ${List::class.java.canonicalName}. Actual is ${serializableExtra?.javaClass?.canonicalName}"
            )
            ConversationUtils.showFragment (
                this,
                ImageViewPagerFragment.newInstance(imageItems,
                    intent.getIntExtra("extraSelectedItem", defaultValue)
                ),
                R.id.fragment_container
            )
        }
    }

    override fun onDestroy() {
        AppLogger.info("ImageViewerActivity", "onDestroy")
        super.onDestroy()
    }

    companion object {
        /**
         * Used when the intent has no selected index, which opens the first image.
         */
        const val defaultValue = 0
    }
}
