/*
 * Binds the greetings_recorder layout: inflate builds its view tree with no parent and passes the
 * ScrollView root to the private constructor, which finds each other view by id once and keeps it
 * in a final field. Callers then use these fields, and getRoot to place the tree.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.torrovo.circuit.R;

/**
 * Holds the views of a voicemail greeting's screen (layout greetings_recorder): its name, the
 * player/recorder and the switches. inputField is the name field as the hint colouring sees it.
 */
public final class GreetingsRecorderBinding {
    public final ScrollView rootView;
    public final EditText voicemailCustomGreetingName;
    public final EditText inputField;
    public final TextView voicemailCustomGreetingNameHeading;
    public final LinearLayout voicemailSettingsGreetingPlayerRecorder;
    public final FrameLayout voicemailGreetingRecordingButton;
    public final ImageView voicemailGreetingPlayerRecorderButton;
    /**
     * GreetingsPlayerObserver sets this slider's max to the progress duration before setting its
     * progress to the position.
     */
    public final SeekBar voicemailGreetingRecordingSlider;
    public final TextView voicemailRecordingTime;
    public final TextView voicemailGreetingPlayerRecorderText;
    public final TextView statusText;
    public final TextView voicemailNewRecording;
    public final TextView voicemailSaveRecording;
    public final SwitchCompat voicemailGreetingIsActive;
    public final LinearLayout voicemailGreetingIsRecordingOnlyComplete;
    public final SwitchCompat voicemailGreetingIsRecordingOnly;

    private GreetingsRecorderBinding(ScrollView rootView) {
        this.rootView = rootView;
        // findViewById gives null for an id the inflated layout lacks; nothing here checks, so
        // such a view fails only when its field is first used.
        this.voicemailCustomGreetingName = rootView.findViewById(R.id.voicemail_custom_greeting_name);
        // No lookup of its own: inputField is the same EditText object as
        // voicemailCustomGreetingName, so text or hints set through one show in the other.
        this.inputField = voicemailCustomGreetingName;
        this.voicemailCustomGreetingNameHeading = rootView.findViewById(R.id.voicemail_custom_greeting_name_heading);
        this.voicemailSettingsGreetingPlayerRecorder = rootView.findViewById(R.id.voicemail_settings_greeting_player_recorder);
        this.voicemailGreetingRecordingButton = rootView.findViewById(R.id.voicemail_greeting_recording_button);
        this.voicemailGreetingPlayerRecorderButton = rootView.findViewById(R.id.voicemail_greeting_player_recorder_button);
        this.voicemailGreetingRecordingSlider = rootView.findViewById(R.id.voicemail_greeting_recording_slider);
        this.voicemailRecordingTime = rootView.findViewById(R.id.voicemail_recording_time);
        this.voicemailGreetingPlayerRecorderText = rootView.findViewById(R.id.voicemail_greeting_player_recorder_text);
        this.statusText = rootView.findViewById(R.id.status_text);
        this.voicemailNewRecording = rootView.findViewById(R.id.voicemail_new_recording);
        this.voicemailSaveRecording = rootView.findViewById(R.id.voicemail_save_recording);
        this.voicemailGreetingIsActive = rootView.findViewById(R.id.voicemail_greeting_is_active);
        this.voicemailGreetingIsRecordingOnlyComplete = rootView.findViewById(R.id.voicemail_greeting_is_recording_only_complete);
        this.voicemailGreetingIsRecordingOnly = rootView.findViewById(R.id.voicemail_greeting_is_recording_only);
    }

    public static GreetingsRecorderBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root is returned unattached and without a
        // parent's LayoutParams, so it has to be added to a container through getRoot. The cast
        // throws ClassCastException if the layout's root is not a ScrollView.
        return new GreetingsRecorderBinding((ScrollView) inflater.inflate(R.layout.greetings_recorder, null, false));
    }

    public ScrollView getRoot() {
        return rootView;
    }
}
