package unnamed

/**
 * This interface describes operations for the forwarding search
 * view.
 */
internal interface IRoutingSettingsPresenter : RoutingOptionsDialog.RoutingListener {
    /**
     * Sets the selected state of the given item.
     */
    fun setItemSelected(number: RoutingSettingsView, selected: Boolean)
    fun hideLoading()
}
