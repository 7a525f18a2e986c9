package unnamed

import java.net.InetAddress
import java.net.UnknownHostException

/**
 * Returns every address for the hostname. A NullPointerException from the lookup becomes an
 * UnknownHostException with the cause kept, so callers handle a single exception type.
 */
class DnsResolver : HostResolver { override fun resolve(hostname : String) : List<InetAddress> = try { InetAddress.getAllByName(hostname).asList() }

    catch (error : NullPointerException) // Work around a NullPointerException thrown by the system dns lookup
    { throw UnknownHostException("Broken system behaviour for dns lookup of $hostname").apply { initCause(error) } }
}
