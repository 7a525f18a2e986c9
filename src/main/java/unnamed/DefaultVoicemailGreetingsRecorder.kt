package unnamed

import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import com.torrovo.circuit.ncm.settings.voicemail.recording.recorder.DefaultVoicemailGreetingsRecorderStartCallback
import java.util.concurrent.atomic.AtomicLong

/**
 * Records a voicemail greeting from the microphone into a file (AAC in an MPEG-4 container).
 * While recording, [elapsedMillis] grows every 100 ms; at [maxDurationMillis] the recording stops
 * by itself and [listener] hears onRecordingFinished; a failure of the device's recorder reaches it
 * as onRecorderError.
 */
class DefaultVoicemailGreetingsRecorder(val maxDurationMillis: Long) {

    interface Listener {
        fun onRecordingFinished()
        fun onRecorderError()
    }

    var listener: Listener? = null
    val elapsedMillis = AtomicLong(0L)
    var isRecording = false
        private set

    private var recorder: MediaRecorder? = null
    private val handler = Handler(Looper.getMainLooper())
    private val tick = DefaultVoicemailGreetingsRecorderStartCallback(this)
    private val ticker = object : Runnable {
        override fun run() {
            tick.invoke()
            if (isRecording) handler.postDelayed(this, TICK_MILLIS)
        }
    }

    /** Starts recording into [filePath], replacing what the file held. */
    fun start(filePath: String) {
        stop()
        elapsedMillis.set(0L)
        val created = MediaRecorder()
        try {
            created.apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setOutputFile(filePath)
                listener?.let { setOnErrorListener(RecorderErrorListener(it)) }
                prepare()
                start()
            }
        } catch (e: Exception) {
            created.release()
            throw e
        }
        recorder = created
        isRecording = true
        handler.postDelayed(ticker, TICK_MILLIS)
    }

    /** Stops a running recording; the file keeps what was recorded. */
    fun stop() {
        handler.removeCallbacks(ticker)
        val current = recorder ?: return
        recorder = null
        isRecording = false
        try {
            current.stop()
        } catch (e: RuntimeException) {
            // Stopping right after the start leaves no valid data; the file is then unusable.
            AppLogger.errorWithThrowable(TAG, e)
        } finally {
            current.release()
        }
    }

    companion object {
        private const val TAG = "VoicemailGreetingsRecorder"
        private const val TICK_MILLIS = 100L
    }
}
