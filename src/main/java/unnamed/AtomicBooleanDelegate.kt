@file:JvmName("AtomicBooleanDelegate")

package unnamed

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.reflect.KProperty

/** Lets an [AtomicBoolean] back a Boolean property (`var x: Boolean by AtomicBoolean(false)`). */
operator fun AtomicBoolean.getValue(thisRef: Any?, property: KProperty<*>): Boolean = get()

operator fun AtomicBoolean.setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) = set(value)
