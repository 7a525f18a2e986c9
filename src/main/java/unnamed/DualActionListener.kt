/*
 * Callbacks for the primary and secondary action of a two-action control.
 */
package unnamed

interface DualActionListener {

    fun onPrimaryAction()

    fun onSecondaryAction()


}
