package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

object FocusedModeHelper {

    val screenTags = listOf(
        "DETAILS_TAG",
        "FOCUSED_MODE_TAG_FIRST",
        "FOCUSED_MODE_TAG_SECOND",
        "FEED_TAG",
        "CREATE_TOPIC_TAG",
        "EDIT_MESSAGE_TAG",
        "ADD_PARTICIPANTS_TAG",
        "PARTICIPANTS_REQUESTS_TAG",
        "PARTICIPANTS_TAG",
        "CONTENT_TAG",
        "PINNED_TOPICS_TAG",
        "TAGS_IN_DETAILS_TAG",
        "TAGS_IN_TOPIC_TAG",
        "LABELS_SCREEN_TAG",
        "IMAGE_VIEW_PAGER_TAG",
        "VIDEO_PLAYER_TAG",
        "BASIC_SEARCH_TAG"
    )

    /**
     * Puts the fragment over the whole window (android.R.id.content) and adds it to the back
     * stack.
     */
    fun addFragment(
        activity: FragmentActivity,
        fragment: Fragment,
        tag: String? = null,
        backStackTag: String? = null
    ) = ConversationUtils.addFragmentInBackStack(activity, fragment, android.R.id.content, tag, backStackTag)

    /**
     * Both spellings count as the second focused-mode tag.
     */
    /** Whether a fragment with [tag] is a focused mode screen (the first or the second). */
    fun isFocusedMode(tag: String?) = tag == "FOCUSED_MODE_TAG_FIRST" || isFocusedModeSecondTag(tag)

    fun isFocusedModeSecondTag(tag: String?) =
        (tag == "FOCUSED_MODE_FRAGMENT_SECOND" || tag == "FOCUSED_MODE_TAG_SECOND")

    /**
     * A null manager yields false.
     */
    fun hasFocusedModeSecondTag(fm: FragmentManager?) = fm?.findFragmentByTag("FOCUSED_MODE_TAG_SECOND") != null

    /** Pops the top back-stack entry at once; a saved state makes it a no-op. */
    fun popBackStackImmediateSafe(fm: FragmentManager) = ConversationUtils.popBackStackImmediateSafe(fm, null, false)
}
