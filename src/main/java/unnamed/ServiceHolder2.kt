/*
 * Process-wide mutable holder for one ServiceType instance, null until assigned and exposed as a
 * static Java field.
 */
package unnamed

object ServiceHolder2 {
    @JvmField
    var service: ServiceType? = null
}
