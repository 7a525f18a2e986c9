/*
 * A random source that gives each thread its own java.util.Random. The instance is created on the
 * thread's first getImpl call and then reused by that thread.
 */
package unnamed

import java.util.Random

class ThreadLocalRandomSource : RandomSource() {
    private val implStorage = RandomThreadLocal()

    override fun getImpl(): Random {
        return implStorage.get() as Random
    }

    class RandomThreadLocal : ThreadLocal<Any?>() {
        public override fun initialValue(): Any? {
            return Random()
        }
    }
}
