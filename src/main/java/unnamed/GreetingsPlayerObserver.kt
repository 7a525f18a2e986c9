package unnamed

import com.torrovo.circuit.ncm.settings.voicemail.recording.view.GreetingsRecorderFragment
import com.torrovo.circuit.ncm.settings.voicemail.recording.viewmodel.GreetingsRecorderVM

/**
 * Moves the greeting's slider and time while it plays or records; null is ignored.
 */
class GreetingsPlayerObserver(private val fragment: GreetingsRecorderFragment) : Consumer<GreetingsRecorderVM.Progress?> {
    override fun accept(t: GreetingsRecorderVM.Progress?) {
        val progress = t ?: return
        val binding = fragment.binding
        // Max first: the slider clamps progress to max.
        binding.voicemailGreetingRecordingSlider.max = progress.duration
        binding.voicemailGreetingRecordingSlider.progress = progress.position
        binding.voicemailRecordingTime.text = progress.time
    }
}
