/*
 * Builds a WebRTC peer connection on demand from two JSON strings. The ICE config supplies the
 * server list and the SDP semantics, and the optional second string supplies media constraints.
 * create parses both and assembles an RTCConfiguration. It then asks the manager's factory for a
 * connection bound to the given observer, and records the result in the manager's counter and
 * list.
 */
package unnamed;

import com.google.gson.JsonParseException;

import java.util.ArrayList;

import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnection;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class PeerConnectionCreator implements WorkerThread.PeerConnectionSupplier {
    public final PeerConnectionManager manager;
    public final String iceConfigJson;
    public final String constraintsJson;
    public final PeerConnection.Observer observer;

    @Override
    public final Object create() {
        PeerConnectionManager peerConnectionManager = this.manager;
        String iceConfigJson = this.iceConfigJson;
        String constraintsJson = this.constraintsJson;
        PeerConnection.Observer observer = this.observer;
        ArrayList<PeerConnection.IceServer> iceServers = new ArrayList<>();
        // This first parse has no try block, so malformed JSON or a root that is not an object
        // throws out of create. A missing iceServers key just leaves the server list empty.
        JsonObject rootObject = JsonParser.parseString(iceConfigJson).getAsJsonObject();
        if (rootObject.has("iceServers")) {
            JsonElement iceServersElement = rootObject.get("iceServers");
            for (JsonElement iceServerElement : iceServersElement.getAsJsonArray()) {
                JsonObject iceServerObject = iceServerElement.getAsJsonObject();
                // Each entry must carry a url. Without one, get returns null and the getAsString
                // call fails.
                String url = iceServerObject.get("url").getAsString();
                // Credentials are attached only when both credential and username are present. An
                // entry with just one of them is added without either.
                if (iceServerObject.has("credential") && iceServerObject.has("username")) {
                    String credential = iceServerObject.get("credential").getAsString();
                    String username = iceServerObject.get("username").getAsString();
                    iceServers.add(PeerConnection.IceServer.builder(url).setUsername(username).setPassword(credential).createIceServer());
                    continue;
                }
                iceServers.add(PeerConnection.IceServer.builder(url).createIceServer());
            }
        }
        MediaConstraints constraints = new MediaConstraints();
        // An empty constraints string skips parsing and leaves the MediaConstraints empty.
        if (constraintsJson.length() != 0) {
            JsonObject constraintsObject = JsonParser.parseString(constraintsJson).getAsJsonObject();
            SdpConstraintsKt.addConstraints(constraintsObject, constraints);
        }
        PeerConnection.RTCConfiguration configuration = new PeerConnection.RTCConfiguration(iceServers);
        String sdpSemantics;
        try {
            // The ICE config is parsed again here just to read sdpSemantics. A missing key becomes
            // an empty string, which lands in the unknown-semantics branch below.
            JsonElement semanticsElement = JsonParser.parseString(iceConfigJson).getAsJsonObject().get("sdpSemantics");
            if (semanticsElement != null) {
                sdpSemantics = semanticsElement.getAsString();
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
        // Matching is exact and case-sensitive. For example, "Unified-Plan" is not recognised and
        // only triggers the warning.
        if (sdpSemantics.equals("unified-plan")) {
            AppLogger.debug("PeerConnectionManager", "UNIFIED PLAN CHOOSEN");
            configuration.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN;
        } else if (sdpSemantics.equals("plan-b")) {
            AppLogger.debug("PeerConnectionManager", "PLAN B CHOOSEN");
            configuration.sdpSemantics = PeerConnection.SdpSemantics.PLAN_B;
        } else {
            // Any other value, including an empty one, leaves sdpSemantics at the RTCConfiguration
            // default and only logs a warning.
            AppLogger.warn("PeerConnectionManager", "Unknown semantics type " + sdpSemantics);
        }
        // RTCP multiplexing is set to negotiate for every connection, whatever the JSON says.
        configuration.rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.NEGOTIATE;
        PeerConnection connection = peerConnectionManager.peerConnectionFactory.createPeerConnection(configuration, constraints, observer);
        // The counter and list are updated only after the factory returns. If createPeerConnection
        // throws, the manager's state is left unchanged.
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
