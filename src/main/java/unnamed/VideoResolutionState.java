package unnamed;

import androidx.lifecycle.MutableLiveData;
import com.torrovo.circuit.sdk.model.VideoResolutionLevel;

/** The video resolution the user chose for the call; refresh publishes it to its observers. */
public final class VideoResolutionState {
    public VideoResolutionLevel currentLevel = VideoResolutionLevel.VIDEO_SD;
    public final MutableLiveData<VideoResolutionLevel> levelData = new MutableLiveData<>();

    public void refresh() {
        levelData.setValue(currentLevel);
    }
}
