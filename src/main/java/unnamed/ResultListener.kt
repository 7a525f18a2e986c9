package unnamed

/**
 * Single-method callback that hands a LikeListPopupModel back to its caller.
 */
internal interface ResultListener {
    fun onResult(model: LikeListPopupModel)
}
