/*
 * Applies greeting player states from the recorder view model to the fragment's views. Each
 * non-null state, unless the view model says to ignore updates, picks a branch that sets the main
 * button icon, the slider drawable and progress, the time and footer texts, and whether the
 * new-recording and save controls are shown. Only the two waiting states show the player container
 * and reset the slider to zero. The playing, paused and recording branches keep whatever earlier
 * states set for the views they leave untouched.
 */
package unnamed

import android.view.View
import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.settings.voicemail.recording.view.GreetingsRecorderFragment
import com.torrovo.circuit.ncm.settings.voicemail.recording.viewmodel.GreetingsRecorderVM

class GreetingsRecorderObserver(val fragment: GreetingsRecorderFragment) : Consumer<GreetingsRecorderVM.PlayerState?> {
    override fun accept(state: GreetingsRecorderVM.PlayerState?) {
        if (state != null) {
            val playerState = state
            // This is checked on every emission, so while the view model reports that updates
            // should be ignored, the views keep whatever the last applied state drew.
            if (!fragment.viewModel.shouldIgnoreStateUpdates()) {
                when (playerState) {
                    is GreetingsRecorderVM.PlayerState.WaitingForPlaying -> {
                        AppLogger.log("GreetingsRecorderFragment", "setWaitingForPlayingState")
                        val binding = fragment.binding
                        binding.voicemailSettingsGreetingPlayerRecorder.visibility = View.VISIBLE
                        // Each branch calls requireContext, which throws if the fragment is not
                        // attached to a context, so states must only be delivered while the
                        // fragment is attached.
                        val context = fragment.requireContext()
                        binding.voicemailGreetingPlayerRecorderButton.setImageDrawable(context.getDrawable(R.drawable.ic_icon_audio_player_play))
                        binding.voicemailGreetingRecordingSlider.progressDrawable = context.getDrawable(R.drawable.seekbar_progress)
                        binding.voicemailGreetingRecordingSlider.progress = 0
                        binding.voicemailRecordingTime.text = playerState.time
                        // WaitingForPlaying shows the new-recording control but leaves the save
                        // control and footer text as a previous state set them.
                        binding.voicemailNewRecording.visibility = View.VISIBLE
                    }
                    is GreetingsRecorderVM.PlayerState.WaitingForRecording -> {
                        AppLogger.log("GreetingsRecorderFragment", "setWaitingForRecordingState")
                        val binding = fragment.binding
                        binding.voicemailSettingsGreetingPlayerRecorder.visibility = View.VISIBLE
                        val context = fragment.requireContext()
                        binding.voicemailGreetingPlayerRecorderButton.setImageDrawable(context.getDrawable(R.drawable.ic_icon_general_start_record_greeting))
                        binding.voicemailGreetingRecordingSlider.progressDrawable = context.getDrawable(R.drawable.seekbar_progress_recording)
                        binding.voicemailGreetingRecordingSlider.progress = 0
                        binding.voicemailRecordingTime.text = playerState.time
                        // Before anything is recorded, both extra controls are hidden and the
                        // footer switches to the new-recording text.
                        binding.voicemailNewRecording.visibility = View.GONE
                        binding.voicemailSaveRecording.visibility = View.GONE
                        binding.voicemailGreetingPlayerRecorderText.text = context.getString(R.string.res_VoicemailCustomGreetingNewRecordingFooter)
                    }
                    is GreetingsRecorderVM.PlayerState.Playing -> {
                        AppLogger.log("GreetingsRecorderFragment", "setForPlayingState")
                        val context = fragment.requireContext()
                        val binding = fragment.binding
                        // Playing leaves slider progress and time text unchanged, so they keep the
                        // values from the previous state.
                        binding.voicemailGreetingPlayerRecorderButton.setImageDrawable(context.getDrawable(R.drawable.ic_pause_charcoal))
                        binding.voicemailGreetingRecordingSlider.progressDrawable = context.getDrawable(R.drawable.seekbar_progress)
                        binding.voicemailNewRecording.visibility = View.VISIBLE
                        binding.voicemailGreetingPlayerRecorderText.text = context.getString(R.string.res_VoicemailCustomGreetingPlayerFooter)
                    }
                    is GreetingsRecorderVM.PlayerState.Paused -> {
                        val progress = playerState.progress
                        AppLogger.log("GreetingsRecorderFragment", "setForPausedState")
                        val context = fragment.requireContext()
                        val binding = fragment.binding
                        binding.voicemailGreetingPlayerRecorderButton.setImageDrawable(context.getDrawable(R.drawable.ic_icon_audio_player_play))
                        binding.voicemailGreetingRecordingSlider.progressDrawable = context.getDrawable(R.drawable.seekbar_progress)
                        // Max is set before progress because ProgressBar clamps progress to the
                        // current max. For example, with the default max of 100 still in place, a
                        // duration of 8000 and a position of 3000, setting progress first would
                        // clamp it to 100.
                        binding.voicemailGreetingRecordingSlider.max = progress.duration
                        binding.voicemailGreetingRecordingSlider.progress = progress.position
                        binding.voicemailRecordingTime.text = progress.time
                        binding.voicemailNewRecording.visibility = View.VISIBLE
                        binding.voicemailGreetingPlayerRecorderText.text = context.getString(R.string.res_VoicemailCustomGreetingPlayerFooter)
                    }
                    is GreetingsRecorderVM.PlayerState.Recording -> {
                        AppLogger.log("GreetingsRecorderFragment", "setForRecordingState")
                        val context = fragment.requireContext()
                        val binding = fragment.binding
                        binding.voicemailGreetingPlayerRecorderButton.setImageDrawable(context.getDrawable(R.drawable.ic_icon_general_stop_record_greeting))
                        binding.voicemailGreetingRecordingSlider.progressDrawable = context.getDrawable(R.drawable.seekbar_progress_recording)
                        // As in WaitingForRecording, both extra controls are hidden, but the
                        // slider progress and time text are left as they were.
                        binding.voicemailNewRecording.visibility = View.GONE
                        binding.voicemailSaveRecording.visibility = View.GONE
                        binding.voicemailGreetingPlayerRecorderText.text = context.getString(R.string.res_VoicemailCustomGreetingNewRecordingFooter)
                    }
                }
            }
        }
    }
}
