/*
 * Holds d, two arrays of size i and a counter c starting at zero.
 */
package unnamed

class tj5(val d: hb5, i: Int)
{
    val a: Array<Any?> = arrayOfNulls<Any>(i)
    val b: Array<lh5<Any?>?> = arrayOfNulls(i)
    var c: Int = 0
}
