package unnamed

/**
 * What the image viewer shows for its current page: the image's name as the toolbar title, the
 * page counter ("2/5"), the previous/next buttons, and whether the toolbar and the navigation bar
 * (with the counter) are shown; a tap on the image hides them.
 */
class PageState(
    imageName: String?,
    counterMessage: String,
    showNextButton: Boolean,
    showPreviousButton: Boolean,
    shouldIdleInterface: Boolean,
    shouldIdleInterfaceNoProgress: Boolean
) {
    val title: String? = imageName
    val pageIndicatorText: String = counterMessage
    val showNextButton: Boolean = showNextButton
    val showPrevButton: Boolean = showPreviousButton
    val showToolbar: Boolean = shouldIdleInterface
    val showNavigation: Boolean = shouldIdleInterfaceNoProgress
}
