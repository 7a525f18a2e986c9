/*
 * Property delegate that takes the given Lock around every read and write. Several properties
 * sharing one Lock are therefore serialized together, and a value is never read while another
 * thread is assigning it.
 */
package unnamed

import java.util.concurrent.locks.Lock
import kotlin.concurrent.withLock
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class LockedProperty<D>(private var value: D, private val lock: Lock) : ReadWriteProperty<Any, D> {
    override fun getValue(
        thisRef: Any,
        property: KProperty<*>,
    ): D = lock.withLock { value }

    override fun setValue(
        thisRef: Any,
        property: KProperty<*>,
        value: D,
    ) {
        lock.withLock {
            this.value = value
        }
    }
}
