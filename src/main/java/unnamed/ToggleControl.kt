/*
 * Control contract for playback, replies, checked state and expanded visibility.
 */
package unnamed

interface ToggleControl : BaseControl {
    fun isPlaying(): Boolean

    fun hasReplies(): Boolean

    fun setChecked(isChecked: Boolean)

    fun setExpanded(isVisible: Boolean)

    fun isExpanded2(): Boolean
}
