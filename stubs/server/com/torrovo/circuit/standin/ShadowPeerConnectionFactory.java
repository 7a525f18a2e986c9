/*
 * Stand-in for WebRTC's native peer connection factory (see README): the served webrtc-sdk AAR's
 * classes run on the host, but its native library (jingle_peerconnection_so) cannot load there.
 * Media flows between the server stand-in's clients do not exist, so the factory is created
 * without a native object and the app's calls that set it up succeed.
 */
package com.torrovo.circuit.standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.webrtc.PeerConnectionFactory;

import java.lang.reflect.Constructor;

@Implements(PeerConnectionFactory.class)
public class ShadowPeerConnectionFactory {

    @Implementation
    protected static void initialize(PeerConnectionFactory.InitializationOptions options) {
    }

    @Implementation
    protected void __constructor__(long nativeFactory) {
    }

    /** The factory's builder: creates the factory without the native one. */
    @Implements(PeerConnectionFactory.Builder.class)
    public static class ShadowBuilder {
        @Implementation
        protected PeerConnectionFactory createPeerConnectionFactory() throws ReflectiveOperationException {
            Constructor<PeerConnectionFactory> constructor = PeerConnectionFactory.class.getDeclaredConstructor(long.class);
            constructor.setAccessible(true);
            return constructor.newInstance(0L);
        }
    }

    /** The software codecs' factories: created without their native ones, listing no codecs. */
    @Implements(org.webrtc.SoftwareVideoEncoderFactory.class)
    public static class ShadowSoftwareVideoEncoderFactory {
        @Implementation
        protected static long nativeCreateFactory() {
            return 0L;
        }

        @Implementation
        protected static java.util.List<org.webrtc.VideoCodecInfo> nativeGetSupportedCodecs(long factory) {
            return new java.util.ArrayList<>();
        }
    }

    @Implements(org.webrtc.SoftwareVideoDecoderFactory.class)
    public static class ShadowSoftwareVideoDecoderFactory {
        @Implementation
        protected static long nativeCreateFactory() {
            return 0L;
        }

        @Implementation
        protected static java.util.List<org.webrtc.VideoCodecInfo> nativeGetSupportedCodecs(long factory) {
            return new java.util.ArrayList<>();
        }
    }

    /** WebRTC's native log: what the app logs through it goes to standard output. */
    @Implements(org.webrtc.Logging.class)
    public static class ShadowLogging {
        @Implementation
        protected static void nativeEnableLogToDebugOutput(int severity) {
        }

        @Implementation
        protected static void nativeEnableLogThreads() {
        }

        @Implementation
        protected static void nativeEnableLogTimeStamps() {
        }

        @Implementation
        protected static void nativeLog(int severity, String tag, String message) {
            System.out.println(tag + ": " + message);
        }
    }
}
