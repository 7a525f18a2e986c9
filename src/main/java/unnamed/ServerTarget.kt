/*
 * Represents each kind of parsed deep link as a subtype of a sealed class, keeping the link's url
 * plus the fields that kind needs. It also checks whether a link's host matches the configured
 * server.
 */
package unnamed

import com.torrovo.circuit.common.util.Server

/**
 * Domain specific objects to represent deep links
 */
sealed class ServerTarget(val url: String) {

    class HostTarget(url: String, val host: String, val id: String, val extra: String?) : ServerTarget(url)

    internal class TokenTarget(url: String, val host: String, val token: String) : ServerTarget(url)

    internal class EmailTarget(url: String, val email: String) : ServerTarget(url)

    internal class EmailCallTarget(url: String, val email: String, val callType: String) : ServerTarget(url)

    internal class SpaceTarget(url: String, val spaceId: String, val queries: Map<String, String>) : ServerTarget(url)

    internal class FileLinkTarget(url: String) : ServerTarget(url)
    internal class ChatLinkTarget(url: String) : ServerTarget(url)
    internal class CallLinkTarget(url: String) : ServerTarget(url)
    internal class ProfileLinkTarget(url: String) : ServerTarget(url)
    internal class ExternalLinkTarget(url: String) : ServerTarget(url)

    /**
     * Only HostTarget and TokenTarget carry a host, so every other kind returns false; a setting
     * such as chat.example.com:8443 is cut to chat.example.com before comparing.
     */
    fun matchesServerUrl(serverUrl: String): Boolean {
        // The server setting is a host, with a port when it names one (host:port); links give the host.
        val serverHost = serverUrl.substringBefore(':')
        return when (this) {
            is HostTarget -> host.isSameHost(serverHost)
            is TokenTarget -> host.isSameHost(serverHost)
            else -> false
        }
    }

    private fun String?.isSameHost(host2: String?): Boolean {
        // Hosts match when they are equal ignoring case, or when both are among the two shared
        // domains, so a link on one of them matches a server set to the other.
        val sharedDomains = arrayOf(Server.PARTNER_SAG.host, Server.SSO_SERVER_SIEMENS.host)
        return equals(host2, true) ||  // case-insensitive
                this in sharedDomains && host2 in sharedDomains
    }
}
