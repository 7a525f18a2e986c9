/*
 * Hosts the video player screen by placing a VideoPlayerFragment into the layout's fragment
 * container. The VideoItem comes from the intent extra "extraVideoItem", and the flavor flag from
 * "IS_REALWEAR_FLAVOR"; both are passed to VideoPlayerFragment.newInstance.
 */
package com.torrovo.circuit.features.videoviewer.view

import android.os.Bundle
import com.torrovo.circuit.R
import com.torrovo.circuit.attachments.VideoItem
import unnamed.AppLogger
import unnamed.BaseActivity
import unnamed.addFragment

class VideoPlayerActivity : BaseActivity() {

    /**
     * Lazy, because the intent can't be read while the activity is being constructed; a missing
     * extra gives false.
     */
    private val isRealwearFlavor by lazy { intent.getBooleanExtra("IS_REALWEAR_FLAVOR", false) }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppLogger.info("VideoPlayerActivity", "onCreate")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_player)
        // The fragment is added only on a first creation, so a recreated activity doesn't stack a
        // second player fragment.
        if (savedInstanceState == null) {
            val extra = intent.getSerializableExtra("extraVideoItem")
            // A missing extra is null, so it also throws here, with "Actual is null" in the
            // message.
            val videoItem: VideoItem = extra as? VideoItem
                ?: throw ClassCastException(
                    "Expected value type ${VideoItem::class.java.canonicalName}. Actual is ${extra?.javaClass?.canonicalName}"
                )
            addFragment(
                VideoPlayerFragment.newInstance(videoItem, isRealwearFlavor),
                R.id.fragment_container
            )
        }
    }

    override fun onDestroy() {
        AppLogger.info("VideoPlayerActivity", "onDestroy")
        super.onDestroy()
    }

}
