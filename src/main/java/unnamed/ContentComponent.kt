package unnamed

/**
 * The video viewer's dependency graph, which VideoPlayerFragment builds once and keeps in
 * ContentComponentHolder; its implementation (ContentComponentImpl) hands out what it needs.
 */
interface ContentComponent
