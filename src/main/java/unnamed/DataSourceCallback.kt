package unnamed

/**
 * Told by a paged data source what its loads found: whether the first page is empty, and when a
 * later page starts and ends loading.
 */
interface DataSourceCallback {
    fun setEmpty(isEmpty: Boolean)

    fun showLoading()

    fun hideLoading()
}
