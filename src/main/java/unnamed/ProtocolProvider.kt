/*
 * Returns an OkHttp Protocol, so callers stay independent of any particular implementation.
 */
package unnamed

import okhttp3.Protocol

interface ProtocolProvider {
    fun getProtocol(): Protocol
}
