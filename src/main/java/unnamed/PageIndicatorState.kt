/*
 * Immutable state for a pager header: the title, the page text, and flags for a previous page, a
 * next page, enabled and visible.
 */
package unnamed

class PageIndicatorState(
        @JvmField val title: String,
        @JvmField val pageIndicatorText: String,
        @JvmField val hasPreviousPage: Boolean,
        @JvmField val hasNextPage: Boolean,
        @JvmField val isEnabled: Boolean,
        @JvmField val isVisible: Boolean
)
