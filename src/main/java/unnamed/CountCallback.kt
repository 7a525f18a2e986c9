package unnamed

class CountCallback<T>(private val parent: CountOwner) : Callback<T> {
    override fun call(arg: T) {
        // The argument must be a non-null Int, or this cast throws.
        val count = arg as Int
        parent.outer.countDisplay.remove(count)
    }
}
