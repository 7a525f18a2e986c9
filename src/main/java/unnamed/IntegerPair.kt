/*
 * Pair of nullable integers, also kept in private fields x and y.
 */
package unnamed

class IntegerPair(x: Int?, y: Int?) : UiResult.Pair2<Int?, Int?>(x, y)
{
    private val x: Int?
    private val y: Int?

    init
    {
        this.x = data1
        this.y = data2
    }
}
