/*
 * Tears down one PeerConnection for a PeerConnectionManager. It removes the connection from
 * peerConnections, closes it and decrements peerConnectionCount. When the count reaches zero it
 * stops camera and screen capture, and it logs both figures.
 */
package unnamed;

import java.util.Locale;

import org.webrtc.PeerConnection;

public final class PeerConnectionCloser implements Runnable {
    public final PeerConnectionManager manager;

    public PeerConnectionCloser(PeerConnectionManager peerConnectionManager, PeerConnection peerConnection) {
        this.manager = peerConnectionManager;
        this.peerConnection = peerConnection;
    }

    public final PeerConnection peerConnection;

    @Override
    public final void run() {
        PeerConnectionManager peerConnectionManager = this.manager;
        PeerConnection peerConnection = this.peerConnection;
        peerConnectionManager.peerConnections.remove(peerConnection);
        peerConnection.close();
        peerConnectionManager.peerConnectionCount--;
        // Example: a count of 1 drops to 0 and both captures stop, while 3 drops to 2 and capture
        // continues.
        if (peerConnectionManager.peerConnectionCount == 0) {
            peerConnectionManager.stopCameraCapture();
            peerConnectionManager.stopScreenCapture();
        }
        Locale us = Locale.US;
        StringBuilder sb = new StringBuilder();
        sb.append("closePeerConnection: total: ");
        sb.append("%d");
        sb.append(", active: ");
        sb.append("%d");
        // total is the collection's size after removal and active is the counter; the two are read
        // from separate sources.
        AppLogger.debug("PeerConnectionManager", String.format(us, sb.toString(), new Object[]{Integer.valueOf(peerConnectionManager.peerConnections.size()), Integer.valueOf(peerConnectionManager.peerConnectionCount)}));
    }
}
