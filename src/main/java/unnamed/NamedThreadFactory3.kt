/*
 * Every thread it creates gets the same name and daemon flag; names carry no counter.
 */
package unnamed

import java.util.concurrent.ThreadFactory

class NamedThreadFactory3
constructor(private val name: String, private val daemon: Boolean) : ThreadFactory {

    override fun newThread(r: Runnable): Thread {
        val thread = Thread(r, name)
        thread.isDaemon = daemon
        return thread
    }
}
