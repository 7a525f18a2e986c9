package unnamed

/**
 * The edit screen's part of the spaces graph: the screen that shows the link previews its
 * [LinkPreviewPresenter] finds.
 */
class PresenterBase(@JvmField val view: LinkPreviewHost)
