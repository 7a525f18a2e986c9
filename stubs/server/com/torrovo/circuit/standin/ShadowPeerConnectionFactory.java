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
}
