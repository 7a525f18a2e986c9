/*
 * Bundles CallVideoManager and DialInDialogStateManager with a nullable listener assigned later.
 */
package unnamed

open class DialInStateHolder constructor(
    val callVideoManager: CallVideoManager,
    val dialInDialogStateManager: DialInDialogStateManager
) {

    @JvmField
    var view: DialInPromptListener? = null
}
