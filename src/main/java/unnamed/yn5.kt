/*
 * Works as an interceptor step that checks the call's flags under the call's own lock, obtains a
 * codec through the call's exchange finder, wraps it in a new exchange attached to the call and
 * then continues the chain with the original request. Failures while getting the codec are
 * reported to the exchange finder before being rethrown.
 */
package unnamed

import java.io.IOException
import okhttp3.internal.connection.RouteException

/** Opens a connection to the target server and proceeds to the next interceptor.  */
object yn5 : an5 {
  @Throws(IOException::class)
  override fun intercept(chain: an5.a): jn5 {
    val realChain = chain as oo5
    val call = realChain.b
    // All three flag checks run together under the call's lock; a failing one throws
    // IllegalStateException, the first with message "released".
    synchronized(call) {
      check(call.q) { "released" }
      check(!call.p)
      check(!call.o)
    }
    val exchangeFinder = call.k!!
    val client = call.u
    val codec = try {
      // The last boolean argument is true whenever realChain.f.c is not "GET".
      exchangeFinder.a(realChain.g, realChain.h, realChain.i, client.I, client.n,
          realChain.f.c != "GET").l(client, realChain)
    } catch (e: RouteException) {
      exchangeFinder.c(e.lastConnectException)
      throw e
    } catch (e: IOException) {
      exchangeFinder.c(e)
      throw RouteException(e)
    }
    val exchange = ao5(call, call.d, exchangeFinder, codec)
    call.n = exchange
    call.s = exchange
    // The flags are set under the same lock used for the checks above.
    synchronized(call) {
      call.o = true
      call.p = true
    }
    // Cancellation is checked after the exchange is attached, so a canceled call fails with
    // IOException "Canceled" instead of continuing the chain.
    if (call.r) throw IOException("Canceled")
    return oo5.d(realChain, 0, exchange, null, 0, 0, 0, 61).a(realChain.f)
  }
}
