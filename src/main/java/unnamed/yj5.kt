/*
 * Overrides a() to return System.nanoTime(), meaningful only as differences between readings.
 */
package unnamed

internal object yj5 : ak5() {
    override fun a(): Long {
        return System.nanoTime()
    }
}
