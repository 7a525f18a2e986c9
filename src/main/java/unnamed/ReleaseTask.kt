/*
 * Runnable that releases the owner's player, if there is one, and clears the reference.
 */
package unnamed

internal class ReleaseTask(
    private val owner: SoundManager
) : Runnable {

    override fun run() {
        owner.player?.release()
        owner.player = null
    }
}
