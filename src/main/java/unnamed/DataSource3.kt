/*
 * Interface with a covariant type parameter, extending KotlinFunctionDescriptor of UnitValue.
 */
package unnamed

interface DataSource3<out V> : KotlinFunctionDescriptor<UnitValue>
