package unnamed

/** A read-only list holding just this element. */
fun <T> T.toListWithOneElement(): List<T> = listOf(this)
