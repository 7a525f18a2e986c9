/*
 * Holds one fo5 built from xn5.a with 5, 5L and TimeUnit.MINUTES.
 */
package unnamed

import java.util.concurrent.TimeUnit

class ExecutorHolder {

    val delegate: fo5 = fo5(xn5.a, 5, 5L, TimeUnit.MINUTES)
}
