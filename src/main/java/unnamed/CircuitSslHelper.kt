package unnamed

/**
 * The media player's (ExoPlayerWrapper) TLS part, which the graph hands the player when it builds
 * it. The app's trust in server certificates is kept in [CertificateKeystore].
 */
class CircuitSslHelper
