/*
 * Displays and controls playback of one attached audio item with a play toggle, a seek bar, and
 * position and duration labels. A playback controller drives it through startTransition with a
 * PlaybackState. Toggle and seek-bar touches are forwarded to the injected presenter. The
 * presenter is filled in during onFinishInflate from the process-wide StoreHolder.store, so it
 * must exist before the view attaches or takes input. Attach and detach notify the presenter only
 * when its current audio item has the same fileId as the attached item.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import com.torrovo.circuit.attachments.AudioItem
import com.torrovo.circuit.common.TimestampFormatterFactory

/**
 * Audio playback widget.
 */
@SuppressLint("ViewConstructor")
open class AudioPlayerWidget(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    RelativeLayout(context, attrs, defStyleAttr), AudioPlaybackView, CompoundButton.OnCheckedChangeListener,
    SeekBar.OnSeekBarChangeListener {

    /**
     * Set only by the injection in onFinishInflate; in edit mode it stays unset, and reading it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: ComposerActions
    /**
     * Its durationMs fills the duration label in the idle and stopped states, and its fileId is
     * matched against the presenter's current item.
     */
    override var attachedAudioItem: AudioItem? = null
    private val timeFormatter: TimeFormatter =
        TimestampFormatterFactory.getFormatter(TimestampFormatterFactory.Type.DEFAULT)
    private val playBtn: CheckBox by bindView(ViewIds.audio_player_play_btn)
    private val durationView: TextView by bindView(ViewIds.audio_player_duration)
    private val playbackPosition: TextView by bindView(ViewIds.audio_player_playback_position)
    private val seekBar: SeekBar by bindView(ViewIds.audio_player_seekbar)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Each branch first cancels any pending runnable, and only PlayRange posts it again for the
     * next animation frame, so progress updates run only while playing. For
     * SeekRange(startTime=5000, endTime=60000, timestamp=20000) the bar gets max 60000, progress
     * 5000 and secondary progress 20000.
     */
    override fun startTransition(state: PlaybackState, runnable: Runnable?) {
        if (state is PlaybackState.IdleState) {
            removeCallbacks(runnable)
            playBtn.setCheckedSilently(this, false)
            playBtn.isEnabled = true
            showDuration(attachedAudioItem?.durationMs ?: 0L)
            // Runs after showDuration so that the position label is refilled with the formatted
            // zero even when a non-positive duration has just cleared it.
            seekTo(0L)
            setDurationMillis(0L)
            seekBar.isEnabled = false
        } else if (state is PlaybackState.StoppedState) {
            removeCallbacks(runnable)
            playBtn.setCheckedSilently(this, true)
            // In the stopped state the toggle is shown checked but disabled, so it cannot be
            // pressed until another state arrives.
            playBtn.isEnabled = false
            showDuration(attachedAudioItem?.durationMs ?: 0L)
            seekTo(0L)
            setDurationMillis(0L)
            seekBar.isEnabled = false
        } else if (state is PlaybackState.SeekRange) {
            val startTime = state.startTime
            val endTime = state.endTime
            val timestamp = state.timestamp
            removeCallbacks(runnable)
            playBtn.setCheckedSilently(this, false)
            playBtn.isEnabled = true
            showDuration(endTime)
            seekTo(startTime)
            // Long to Int keeps only the low 32 bits, so the bar holds millisecond values
            // correctly only up to Int.MAX_VALUE.
            seekBar.secondaryProgress = timestamp.toInt()
            seekBar.isEnabled = true
        } else if (state is PlaybackState.PlayRange) {
            val startTime = state.startTime
            val endTime = state.endTime
            val timestamp = state.timestamp
            removeCallbacks(runnable)
            postOnAnimation(runnable)
            playBtn.setCheckedSilently(this, true)
            playBtn.isEnabled = true
            showDuration(endTime)
            seekTo(startTime)
            seekBar.secondaryProgress = timestamp.toInt()
            seekBar.isEnabled = true
        }
    }

    override fun seekTo(position: Long) {
        playbackPosition.text = timeFormatter.formatRemaining(position)
        seekBar.progress = position.toInt()
    }

    /**
     * Writes secondary progress only; the bar's max is set by showDuration.
     */
    override fun setDurationMillis(durationMillis: Long) {
        seekBar.secondaryProgress = durationMillis.toInt()
    }

    override fun release() {
        Toast.makeText(context, StringIds.res_UnexpectedError, Toast.LENGTH_SHORT).show()
    }

    /**
     * True only when the presenter has an item whose fileId equals the attached item's fileId.
     */
    fun isAttachedItemPlaying(): Boolean {
        val audioItem = presenter.getAudioItem()
        if (audioItem != null) {
            if (audioItem.fileId == attachedAudioItem?.fileId) {
                return true
            }
        }
        return false
    }

    /**
     * A positive duration sets the trailing " / time" label and the bar's max, so 60000 gives max
     * 60000. Zero or a negative value clears both labels and leaves the max as it was.
     */
    fun showDuration(durationMillis: Long) {
        if (durationMillis > 0L) {
            val timeString = String.format(" / %1\$s", timeFormatter.formatRemaining(durationMillis))
            durationView.text = timeString
            seekBar.max = durationMillis.toInt()
        } else {
            durationView.text = ""
            playbackPosition.text = ""
        }
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isAttachedItemPlaying()) {
            presenter.onItemChanged(this)
        }
    }

    /**
     * A checked toggle calls onItemPinned, and an unchecked one calls onItemAdded.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            presenter.onItemPinned(this)
        } else {
            presenter.onItemAdded(this)
        }
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (isAttachedItemPlaying()) {
            presenter.onItemRemoved(this)
        }
    }

    public override fun onFinishInflate() {
        super.onFinishInflate()
        playBtn.setOnCheckedChangeListener(this)
        seekBar.setOnSeekBarChangeListener(this)
        // The seek bar stays disabled until a SeekRange or PlayRange state enables it.
        seekBar.isEnabled = false
        if (!isInEditMode) {
            // Create the shared component on first use, then inject this view.
            val context = context
            if (StoreHolder.store == null) {
                val dependencies = getCachedInstance(context, AppServiceLocator::class.java)
                StoreHolder.store = SpacesComponentImpl(dependencies)
            }
            StoreHolder.store?.injectAudioPlayerWidget(this)
        }
    }

    /**
     * Releasing the thumb sends its final progress to the presenter. The progress is in
     * milliseconds because the bar's max is the duration.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        presenter.onItemRemovedById(seekBar.progress.toLong())
    }

    /**
     * Calls onSend at the start of a touch, before any drag.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {
        presenter.onSend()
    }

    /**
     * Left empty, so the position label does not follow the thumb during a drag.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
    }
}
