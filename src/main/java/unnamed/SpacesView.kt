package unnamed

/**
 * Contract a presenter drives for the spaces screen: loading, empty, error, title and space.
 */
interface SpacesView {
    fun showEmptyState()
    fun showError(s: String?)
    fun showTitle(s: String?)
    fun finish()
    fun showSpace(space: UploadItem?)
    fun showLoadingIndicator()
    fun openSpace(space: UploadItem?)
    fun hideLoadingIndicator()
}
