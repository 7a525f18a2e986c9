package unnamed;

import android.view.View;
import androidx.lifecycle.Observer;
import com.torrovo.circuit.sdk.model.VideoResolutionLevel;

/** Shows the chosen video resolution on its button, and the HD icon for the HD levels. */
public final class VideoResolutionObserver implements Observer<VideoResolutionLevel> {
    public final ConversationCallFragment fragment;

    public VideoResolutionObserver(ConversationCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(VideoResolutionLevel value) {
        if (value == null) {
            return;
        }
        fragment.videoResolutionButton.setText(value.name());
        fragment.hdVideoIcon.setVisibility(value != VideoResolutionLevel.VIDEO_SD ? View.VISIBLE : View.GONE);
    }
}
