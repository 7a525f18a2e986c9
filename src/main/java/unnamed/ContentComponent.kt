package unnamed

/**
 * Type of the video player's component (ContentComponentImpl), kept in ContentComponentHolder once
 * built.
 */
interface ContentComponent
