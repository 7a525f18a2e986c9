/*
 * Lists the known servers, each pairing a parent Domain and a subdomain label with the SHA-256
 * certificate fingerprints pinned for it. A server's host name joins its label to the parent's
 * url. All the companion lookups compare against these host names and ignore case: one returns the
 * matching entries, one says whether any entry matches, and one refuses root access for two fixed
 * hosts.
 */
package com.torrovo.circuit.common.util

import unnamed.PinnedFingerprints

enum class Server(val parent: Domain, val domain: String, val shaHash: List<String>) {
    // SHA-256 fingerprints per server
    EU(Domain.YOURCIRCUIT, "eu", listOf("9E:6B:C5:F9:EC:C5:24:60:E8:ED:C0:2C:64:4D:1B:E1:CB:9F:23:16:F4:1D:AF:3B:61:6A:0B:20:58:29:4B:31")),
    NA(Domain.YOURCIRCUIT, "na", listOf("9E:6B:C5:F9:EC:C5:24:60:E8:ED:C0:2C:64:4D:1B:E1:CB:9F:23:16:F4:1D:AF:3B:61:6A:0B:20:58:29:4B:31")),
    BETA(Domain.CIRCUIT, "beta", listOf("74:EF:33:5E:5E:18:78:83:07:FB:9D:89:CB:70:4B:EC:11:2A:BD:23:48:7D:BF:F4:1C:4D:ED:50:70:F2:41:D9", "0B:33:92:12:D7:CF:F1:7A:2C:59:E3:56:69:B5:8E:77:35:01:33:75:0A:78:DA:94:04:77:0E:DD:47:0D:EF:76")),
    /**
     * These four entries share the fingerprint list from PinnedFingerprints instead of listing
     * their own.
     */
    SSO_SERVER_SIEMENS(Domain.SIEMENS, "circuit", PinnedFingerprints.fingerprints),
    IDP_CIRCUIT_COM(Domain.SIEMENS, "entitlement", PinnedFingerprints.fingerprints),
    RS_IDP_CIRCUIT_COM(Domain.SIEMENS, "rs.entitlement", PinnedFingerprints.fingerprints),
    PARTNER_SAG(Domain.SIEMENS, "partner.circuit", PinnedFingerprints.fingerprints),
    SIEMENS_TI(Domain.SIEMENS, "circuit-test", listOf(
            "0E:A0:14:CD:63:FC:37:4D:82:3D:BA:47:D0:88:72:F5:01:64:8F:66:1C:8F:CF:C6:5A:F1:25:53:BA:9F:0D:0A",
            "C9:78:16:36:8C:2B:7A:46:08:B3:34:4D:BE:68:48:D8:BD:12:12:60:C2:F7:9D:AC:8A:C9:0C:AE:17:C8:E5:7C",
            "7D:33:AE:61:8C:D6:25:53:37:7D:25:3D:2E:BC:A2:85:D8:4E:98:A9:24:D8:9F:98:D4:BE:4F:EE:31:F9:2A:A8",
            "EA:E7:2E:B4:54:BF:6C:39:77:EB:D2:89:E9:70:B2:F5:28:29:49:19:00:93:D0:D2:6F:98:D0:F0:D6:A9:CF:17",
            "E0:89:8A:D6:62:47:4B:9F:75:3C:79:BE:A8:78:03:1C:9A:5D:63:4A:49:ED:D6:31:0B:96:0A:B0:23:C0:2C:0E")),
    TEAMS_UNIVERGE(Domain.UNIVERGE, "teams", listOf("","")),
    VNG_CIRCUIT(Domain.ATOS_SERVICES, "gt-connect", listOf("","")),
    CORA(Domain.CORA, "uc", listOf("","")),
    PE(Domain.PE, "circuit.pe", listOf("",""));

    // Full host name: subdomain followed by the parent domain's URL
    val host = "$domain.${parent.url}"

    companion object {
        @JvmField
        val rootBlockedHosts = listOf(SSO_SERVER_SIEMENS.host, SIEMENS_TI.host)

        /**
         * Returns every entry whose host equals hostname ignoring case, so "EU." plus the parent
         * url still finds EU, and an unknown host gives an empty list.
         */
        @JvmStatic
        fun getServersByHostName(hostname : String) = values().filter { it.host.equals(hostname,true) }
        /**
         * False only for the two hosts in rootBlockedHosts, matched ignoring case; any other
         * string, known or not, yields true.
         */
        @JvmStatic
        fun isRootAllow(domain: String) = rootBlockedHosts.none { it.equals(domain, true) }

        @JvmStatic
        fun isKnownServer(domain: String) = values().any { it.host.equals(domain, true) }
    }
}
