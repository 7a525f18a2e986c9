package unnamed;

import java.util.concurrent.Callable;
import org.webrtc.MediaStream;
import org.webrtc.VideoTrack;

/**
 * Finds the remote video track of the stream streamId among the peer connection manager's media
 * streams; null when no such stream sends video. Runs on the manager's thread.
 */
public final class RemoteVideoTrackCallable implements Callable<VideoTrack> {
    private final PeerConnectionManager manager;
    private final String streamId;

    public RemoteVideoTrackCallable(PeerConnectionManager manager, String streamId) {
        this.manager = manager;
        this.streamId = streamId;
    }

    @Override
    public VideoTrack call() {
        for (MediaStream stream : manager.mediaStreams) {
            if (streamId.equals(stream.getId()) && !stream.videoTracks.isEmpty()) {
                return stream.videoTracks.get(0);
            }
        }
        return null;
    }
}
