/*
 * Adapts a ResultSupplier to Runnable; run invokes the block and discards whatever it returns.
 */
package unnamed

class FunctionRunnable : Runnable {
    @JvmField
    val block: ResultSupplier<*>

    override fun run() {
        block.invoke()
    }

    constructor(block: ResultSupplier<*>) {
        this.block = block
    }
}
