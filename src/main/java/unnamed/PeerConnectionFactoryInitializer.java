/*
 * Runnable that sets up WebRTC for a PeerConnectionManager. It builds video codec factories on the
 * manager's EGL context, initializes the library, creates the PeerConnectionFactory and stores it
 * on the manager. The verbose flag chooses between sending all logs to the manager's logger and
 * printing only errors to debug output.
 */
package unnamed;

import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.Logging;
import org.webrtc.PeerConnectionFactory;

public final class PeerConnectionFactoryInitializer implements Runnable {
    public final PeerConnectionManager host;
    public final boolean verboseLogging;

    public PeerConnectionFactoryInitializer(PeerConnectionManager peerConnectionManager, boolean verboseLogging) {
        this.host = peerConnectionManager;
        this.verboseLogging = verboseLogging;
    }

    @Override
    public final void run() {
        PeerConnectionManager peerConnectionManager = this.host;
        boolean verbose = this.verboseLogging;
        // The two flags enable the Intel VP8 encoder and leave H.264 High profile off.
        DefaultVideoEncoderFactory defaultVideoEncoderFactory = new DefaultVideoEncoderFactory(peerConnectionManager.getEglBaseContext(), true, false);
        DefaultVideoDecoderFactory defaultVideoDecoderFactory = new DefaultVideoDecoderFactory(peerConnectionManager.getEglBaseContext());
        PeerConnectionFactory.InitializationOptions.Builder builder = PeerConnectionFactory.InitializationOptions.builder(peerConnectionManager.context);
        if (verbose) {
            builder.setInjectableLogger(peerConnectionManager.logger, Logging.Severity.LS_VERBOSE);
        }
        // initialize must come before the factory builder, which needs the library already
        // initialized.
        PeerConnectionFactory.initialize(builder.createInitializationOptions());
        peerConnectionManager.peerConnectionFactory = PeerConnectionFactory.builder().setVideoEncoderFactory(defaultVideoEncoderFactory).setVideoDecoderFactory(defaultVideoDecoderFactory).createPeerConnectionFactory();
        // Without verbose logging, only error-level messages reach debug output, switched on once
        // the factory exists.
        if (!verbose) {
            Logging.enableLogToDebugOutput(Logging.Severity.LS_ERROR);
        }
    }
}
