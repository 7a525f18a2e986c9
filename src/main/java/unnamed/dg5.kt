package unnamed

object dg5 {

    @JvmField
    val a: tf5 = if (sf5.a) uj5.m else kf5.e

    @JvmField
    val b: tf5

    init {
        // Accessed only so that nh5 gets initialised along with this object
        nh5.d
        b = uj5.l
    }
}
