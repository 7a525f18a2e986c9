/*
 * Position listener that always reports position 0 and ignores resets.
 */
package unnamed

object NoOpPositionListener : PositionListener {

  override fun getPosition(): Int =
    0

  override fun onReset() {

  }
}
