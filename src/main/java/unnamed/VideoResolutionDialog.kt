/*
 * Shows four video resolution options and marks the selected one with a green check. A tap reports
 * the tapped view's id to a listener and dismisses the dialog. onAttach takes the listener from
 * the parent fragment or else the host context, and onDetach releases it. The saved-state bundle
 * restores selectedLevel after recreation, and onViewCreated highlights it.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.torrovo.circuit.R
import com.torrovo.circuit.sdk.model.VideoResolutionLevel
import kotterknife.Binder

class VideoResolutionDialog : BaseDialogFragment() {

    private var resolutionListener: IndexSelectionListener? = null
    private var selectedLevel = VideoResolutionLevel.VIDEO_SD
    private val binder: Binder = createBinder(this)
    private val videoSD: TextView by binder.c(R.id.video_sd)
    private val video480: TextView by binder.c(R.id.video_480)
    private val video720: TextView by binder.c(R.id.video_720)
    private val video1080: TextView by binder.c(R.id.video_1080)
    /**
     * Stays empty until onViewCreated fills it, so highlighting before then would mark only its
     * argument.
     */
    private var resolutionViews = emptyList<TextView>()

    /**
     * Forwards a click to the private onOptionClicked; each option view gets its own instance.
     */
    private class ResolutionClickListener(private val dialog: VideoResolutionDialog) : View.OnClickListener {
        override fun onClick(v: View) {
            dialog.onOptionClicked(v)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.video_resolution_layout, container, false)
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The level is saved as its value string, and onViewCreated maps it back through
        // VideoResolutionLevel.map.
        outState.putString("LAST_RESOLUTION", selectedLevel.value)
    }

    override fun onDestroyView() {
        AppLogger.info(TAG, "onDestroyView")

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.info(TAG, "onViewCreated")

        super.onViewCreated(view, savedInstanceState)

        if (savedInstanceState != null) {
            val value = savedInstanceState.getString("LAST_RESOLUTION", VideoResolutionLevel.VIDEO_SD.value)
            // A value that is not in the map falls back to VIDEO_SD.
            selectedLevel = VideoResolutionLevel.map[value] ?: VideoResolutionLevel.VIDEO_SD
        }

        videoSD.setOnClickListener(ResolutionClickListener(this))
        video720.setOnClickListener(ResolutionClickListener(this))
        video480.setOnClickListener(ResolutionClickListener(this))
        video1080.setOnClickListener(ResolutionClickListener(this))

        // The list must be set before the highlight below, because highlightResolution clears
        // marks only on views in this list.
        resolutionViews = listOf<TextView>(videoSD, video480, video720, video1080)

        when (selectedLevel) {
            VideoResolutionLevel.VIDEO_1080 -> highlightResolution(video1080)
            VideoResolutionLevel.VIDEO_720 -> highlightResolution(video720)
            VideoResolutionLevel.VIDEO_480 -> highlightResolution(video480)
            VideoResolutionLevel.VIDEO_SD -> highlightResolution(videoSD)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val parent = parentFragment

        // If both the parent fragment and the context implement the interface, the parent wins. If
        // neither does, the listener stays null and a tap only highlights and dismisses.
        when {
            parent is IndexSelectionListener -> resolutionListener = parent
            context is IndexSelectionListener -> resolutionListener = context
        }
    }

    override fun onDetach() {
        resolutionListener = null
        super.onDetach()
    }

    private fun onOptionClicked(view: View) {
        when (view.id) {
            R.id.video_sd -> highlightResolution(videoSD)
            R.id.video_720 -> highlightResolution(video720)
            R.id.video_480 -> highlightResolution(video480)
            R.id.video_1080 -> highlightResolution(video1080)
        }

        // The listener receives the view's resource id, such as R.id.video_720, not a position in
        // the list.
        resolutionListener?.onIndexSelected(view.id)
        dismiss()
    }
    private fun highlightResolution(tv: TextView) {

        // Every option first gets the transparent check, and then tv alone gets the green one,
        // leaving a single marked option.
        resolutionViews.forEach {

            it.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_active_done_transparent,
                    0, 0, 0)
        }
        tv.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_active_done_green,
                0, 0, 0)

    }
    companion object {
        private const val TAG = "VideoResolutionDialogFragment"
    }
}
