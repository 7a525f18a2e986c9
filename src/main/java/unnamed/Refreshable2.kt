package unnamed

interface Refreshable {

    /**
     * Tells the implementer that its underlying data has changed.
     */
    fun notifyChanged()

}
