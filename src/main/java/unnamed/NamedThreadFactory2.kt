/*
 * Creates threads named prefix plus Thread-N, with N counting up from 1 per factory; for example,
 * the prefix io- yields io-Thread-1 and then io-Thread-2.
 */
package unnamed

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class NamedThreadFactory2(private val prefix: String) : ThreadFactory {

  private val threadCounter = AtomicInteger(0)

  override fun newThread(r: Runnable): Thread {
    return Thread(r, prefix + "Thread-" + threadCounter.incrementAndGet())
  }
}
