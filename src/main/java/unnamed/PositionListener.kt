/*
 * Contract for something that reports an integer position and can be reset.
 */
package unnamed

public interface PositionListener {

    public fun onReset()

    public fun getPosition(): Int
}
