package unnamed

import java.net.InetAddress
import java.net.UnknownHostException

interface HostResolver {

    @Throws(UnknownHostException::class)
    fun resolve(host: String): List<InetAddress>

    companion object {

        /**
         * Default resolver used to look up the addresses of a host.
         */
        @JvmField
        val DEFAULT: HostResolver = DnsResolver()
    }

}
