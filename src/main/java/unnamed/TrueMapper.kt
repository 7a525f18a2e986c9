package unnamed

class TrueMapper<T, R> : h06<T, R> {
    override fun call(item: T): R {
        item as SelectorItem
        return true as R
    }

    companion object {
        @JvmStatic
        val instance = TrueMapper<SelectorItem, Boolean>()
    }
}
