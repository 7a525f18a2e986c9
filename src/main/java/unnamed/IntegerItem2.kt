package unnamed

class IntegerItem2(i: Int) : Event.Data<Int>(i) {
    /**
     * Holds the same Int as data, read once at construction.
     */
    val x: Int = data

}
