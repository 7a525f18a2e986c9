/*
 * Maps a Server to its nullable host string for RxJava operators.
 */
package unnamed

import com.torrovo.circuit.common.util.Server
import rx.functions.Func1

object ServerHostMapper : Func1<Server, String?> {

    @Override override fun call(server: Server) = server.host
}
