package unnamed

/**
 * Callback for selection toggles of a single option, keyed by option id.
 */
interface SelectionListener {
    
    /**
     * Method gets triggered when the selection state associated with the [optionId] changes to [isEnabled]
     */
    fun onSelectionChanged(optionId: String, isEnabled: Boolean)
}
