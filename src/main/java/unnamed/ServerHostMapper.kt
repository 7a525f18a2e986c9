package unnamed

import com.torrovo.circuit.common.util.Server

object ServerHostMapper : ValueFunction<Server, String?> {

    /**
     * Returns the host as is, so a null host maps to null.
     */
    @Override override fun call(server: Server) = server.host
}
