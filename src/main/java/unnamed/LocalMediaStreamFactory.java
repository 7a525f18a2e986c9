/*
 * Creates a WebRTC local media stream for a PeerConnectionManager and returns it wrapped in
 * MediaStreamWrapper. Each stream's label is a fixed prefix followed by the manager's
 * localStreamCount.
 */
package unnamed;

import java.util.Objects;

import org.webrtc.MediaStream;

public final class LocalMediaStreamFactory implements WorkerThread.PeerConnectionSupplier {
    public final PeerConnectionManager owner;

    public LocalMediaStreamFactory(PeerConnectionManager peerConnectionManager) {
        this.owner = peerConnectionManager;
    }

    @Override
    public final Object create() {
        PeerConnectionManager manager = this.owner;
        Objects.requireNonNull(manager);
        // The counter is read and then incremented, so with localStreamCount 0 the first label
        // ends in 0 and the next in 1.
        String label = "ARDAMS" + manager.localStreamCount++;
        MediaStream stream = manager.peerConnectionFactory.createLocalMediaStream(label);
        return new MediaStreamWrapper(stream);
    }
}
