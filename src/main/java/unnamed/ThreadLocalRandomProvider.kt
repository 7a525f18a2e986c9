/*
 * Hands out the calling thread's ThreadLocalRandom, so each thread uses its own generator.
 */
package unnamed

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

public class ThreadLocalRandomProvider : RandomSource() {
  override fun random(): Random = ThreadLocalRandom.current()
}
