package unnamed

interface Refreshable2 {

    /**
     * Tells the implementer that its underlying data has changed.
     */
    fun notifyChanged()

}
