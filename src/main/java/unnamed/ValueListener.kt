package unnamed

/** Hears each value a source hands on, null included (see CallbackAdapter). */
fun interface ValueListener {
    fun onValue(obj: Any?)
}
