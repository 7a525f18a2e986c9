package unnamed

/**
 * Single-method fun interface, so a lambda can stand in wherever one is expected.
 */
fun interface ValueSupplier {
    fun get(): SuppliedValue
}
