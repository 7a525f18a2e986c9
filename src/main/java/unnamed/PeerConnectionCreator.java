package unnamed;

import com.google.gson.JsonParseException;

import java.util.ArrayList;

import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnection;

/**
 * Builds a peer connection from ICE-server JSON and constraint JSON, then registers it with the
 * manager.
 */
public final class PeerConnectionCreator implements WorkerThread.PeerConnectionSupplier {
    public final PeerConnectionManager manager;
    public final String iceConfigJson;
    public final String constraintsJson;
    public final PeerConnection.Observer observer;

    @Override
    public final Object get() {
        PeerConnectionManager peerConnectionManager = this.manager;
        String iceConfigJson = this.iceConfigJson;
        String constraintsJson = this.constraintsJson;
        PeerConnection.Observer observer = this.observer;
        ArrayList<PeerConnection.IceServer> iceServers = new ArrayList<>();
        i32 rootObject = j32.b(iceConfigJson).d();
        if (rootObject.a.containsKey("iceServers")) {
            g32 iceServersElement = rootObject.a.get("iceServers");
            for (g32 iceServerElement : iceServersElement.c()) {
                i32 iceServerObject = iceServerElement.d();
                // Every ICE server entry must carry a url.
                String url = iceServerObject.a.get("url").j();
                // Credentials are attached only when both username and credential exist; either
                // alone gives a server without them.
                if (iceServerObject.a.containsKey("credential") && iceServerObject.a.containsKey("username")) {
                    String credential = iceServerObject.a.get("credential").j();
                    String username = iceServerObject.a.get("username").j();
                    iceServers.add(PeerConnection.IceServer.builder(url).setUsername(username).setPassword(credential).createIceServer());
                    continue;
                }
                iceServers.add(PeerConnection.IceServer.builder(url).createIceServer());
            }
        }
        MediaConstraints constraints = new MediaConstraints();
        // An empty constraints string leaves the constraints empty.
        if (constraintsJson.length() != 0) {
            i32 constraintsObject = j32.b(constraintsJson).d();
            MediaConstraintsParser.parse(constraintsObject, constraints);
        }
        PeerConnection.RTCConfiguration configuration = new PeerConnection.RTCConfiguration(iceServers);
        String sdpSemantics;
        // The ICE JSON is read again here; only this read catches JsonParseException, and a
        // missing, null or unreadable value becomes an empty string.
        try {
            g32 semanticsElement = j32.b(iceConfigJson).d().a.get("sdpSemantics");
            if (semanticsElement != null) {
                sdpSemantics = semanticsElement.j();
                if (sdpSemantics == null) {
                    sdpSemantics = "";
                }
            } else {
                sdpSemantics = "";
            }
        } catch (JsonParseException e) {
            AppLogger.error("WebRTCUtility", e);
            sdpSemantics = "";
        }
        AppLogger.debug("PeerConnectionManager", sdpSemantics);
        if (sdpSemantics.equals("unified-plan")) {
            AppLogger.debug("PeerConnectionManager", "UNIFIED PLAN CHOOSEN");
            configuration.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN;
        } else if (sdpSemantics.equals("plan-b")) {
            AppLogger.debug("PeerConnectionManager", "PLAN B CHOOSEN");
            configuration.sdpSemantics = PeerConnection.SdpSemantics.PLAN_B;
        } else {
            AppLogger.warn("PeerConnectionManager", "Unknown semantics type " + sdpSemantics);
        }
        configuration.rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.NEGOTIATE;
        PeerConnection connection = peerConnectionManager.peerConnectionFactory.createPeerConnection(configuration, constraints, observer);
        // Every call creates, counts and registers a new connection on the manager.
        peerConnectionManager.peerConnectionCount++;
        peerConnectionManager.peerConnections.add(connection);
        return connection;
    }

    public PeerConnectionCreator(PeerConnectionManager manager, String iceConfigJson, String constraintsJson, PeerConnection.Observer observer) {
        super();
        this.manager = manager;
        this.iceConfigJson = iceConfigJson;
        this.constraintsJson = constraintsJson;
        this.observer = observer;
    }
}
