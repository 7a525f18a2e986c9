/*
 * Handles each value the consumer receives by opening or closing one screen on the activity. For a
 * selected event the when picks a branch by runtime subtype: most branches add a new fragment
 * through FocusedModeHelper.addFragment under a fixed tag, IdleState uses
 * ConversationUtils.addFragmentInBackStack with one of two focused-mode tags, and the four events
 * that carry data pass it to their fragment. For an unselected event only JoinedState is removed
 * by its tag, and all others pop the back stack. The observer holds nothing but the activity, so
 * whatever is already shown is read from the activity's back stack at call time.
 */
package unnamed

import com.torrovo.circuit.addparticipants.view.AddSpaceParticipantsFragment
import com.torrovo.circuit.createtopic.view.SpaceCreateTopicFragment
import com.torrovo.circuit.details.labels.view.LabelsFragment
import com.torrovo.circuit.details.participants.SpacesParticipantsFragment
import com.torrovo.circuit.details.participants.filter.ParticipantsFilterFragment
import com.torrovo.circuit.details.participantsrequests.view.ParticipantsRequestsFragment
import com.torrovo.circuit.details.pinnedtopics.PinnedTopicsFragment
import com.torrovo.circuit.details.tags.view.TagsInDetailsFragment
import com.torrovo.circuit.details.tags.view.TagsInTopicsFragment
import com.torrovo.circuit.details.view.SpaceDetailsFragment
import com.torrovo.circuit.directory.SpacesDirectoryFragment
import com.torrovo.circuit.directory.filter.FilterDirectoryFragment
import com.torrovo.circuit.directory.joinclosedspace.JoinClosedSpaceFragment
import com.torrovo.circuit.features.content.ContentFragment
import com.torrovo.circuit.features.content.ContentSortingFragment
import com.torrovo.circuit.features.imageviewer.view.ImageViewPagerFragment
import com.torrovo.circuit.features.videoviewer.view.VideoPlayerFragment
import com.torrovo.circuit.feed.SpacesFeedFragment
import com.torrovo.circuit.flagged.FlaggedMessagesFragment
import com.torrovo.circuit.focusedmode.FocusedModeFragment
import com.torrovo.circuit.focusedmode.editmessage.EditMessageFragment
import com.torrovo.circuit.main.MainActivity
import com.torrovo.circuit.search.view.BasicSpacesSearchFragment
import com.torrovo.circuit.selector.filter.SpacesSelectorFilterFragment
import kotlin.Pair

/**
 * Maps each selected SpacesScreenEvent to one screen, added under a fixed fragment tag. A
 * deselected state closes a screen again.
 */
class SpacesScreenObserver<T> constructor(
    private val activity: MainActivity
) : Consumer<T> {
    /**
     * Every branch constructs a new fragment instance; nothing here looks up or reuses an existing
     * one, so a repeated selected event of the same subtype reaches the add call again.
     */
    override fun accept(t: T) {
        // Null values are ignored. Any other value that is not a SpacesScreenEvent makes the cast
        // below throw ClassCastException.
        if (t == null) return
        val state = t as SpacesScreenEvent

        if (state.selected) {
            // Branches are matched with is checks against the event's runtime class, and the first
            // matching branch runs.
            when (state) {
                is SpacesScreenEvent.InitialState -> {
                    // The pop by "DIRECTORY_TAG" happens before the feed is added, so the feed
                    // goes onto whatever back stack that pop leaves.
                    ConversationUtils.popBackStackImmediateSafe(
                        activity.supportFragmentManager,
                        "DIRECTORY_TAG",
                        true
                    )

                    // Apart from IdleState, this is the only branch that pops before it adds.
                    FocusedModeHelper.addFragment(
                        activity,
                        SpacesFeedFragment(),
                        "FEED_TAG"
                    )
                }
                is SpacesScreenEvent.GoneState -> FocusedModeHelper.addFragment(
                    activity,
                    SpacesDirectoryFragment(),
                    "DIRECTORY_TAG"
                )
                is SpacesScreenEvent.JoinedState -> FocusedModeHelper.addFragment(
                    activity,
                    FlaggedMessagesFragment(),
                    "FLAGGED_MESSAGES_TAG"
                )
                is SpacesScreenEvent.LoadingState -> FocusedModeHelper.addFragment(
                    activity,
                    FilterDirectoryFragment(),
                    "FILTER_DIRECTORY_TAG"
                )
                is SpacesScreenEvent.IdleState -> {
                    // Picks a slot by checking the back stack for the two tags in order: SECOND
                    // present means pop once, then add as SECOND; only FIRST present means add as
                    // SECOND; neither means add as FIRST. Example: a first IdleState adds FIRST, a
                    // second adds SECOND, and a third pops and adds SECOND again.
                    if (ConversationUtils.isFragmentInBackStackByTag(
                            activity,
                            "FOCUSED_MODE_TAG_SECOND"
                        )
                    ) {
                        // The pop runs before the add, so the add sees the back stack without its
                        // top entry; in the reverse order the pop would take off the screen just
                        // added.
                        ConversationUtils.popBackStackSafe(
                            activity.supportFragmentManager
                        )

                        // Uses the same SECOND tag and name as the branch below, so the next
                        // IdleState finds "FOCUSED_MODE_TAG_SECOND" and takes the pop path above.
                        ConversationUtils.addFragmentInBackStack(
                            activity,
                            FocusedModeFragment(),
                            android.R.id.content,
                            "FOCUSED_MODE_TAG_SECOND",
                            "FOCUSED_MODE_FRAGMENT_SECOND"
                        )
                    } else if (ConversationUtils.isFragmentInBackStackByTag(
                            activity,
                            "FOCUSED_MODE_TAG_FIRST"
                        )
                    ) {
                        // Reached when only the FIRST slot is in use: the new screen goes above it
                        // as SECOND, and nothing is popped.
                        ConversationUtils.addFragmentInBackStack(
                            activity,
                            FocusedModeFragment(),
                            android.R.id.content,
                            "FOCUSED_MODE_TAG_SECOND",
                            "FOCUSED_MODE_FRAGMENT_SECOND"
                        )
                    } else {
                        // Neither tag is in the back stack, so this focused-mode screen takes the
                        // FIRST tag and name.
                        ConversationUtils.addFragmentInBackStack(
                            activity,
                            FocusedModeFragment(),
                            android.R.id.content,
                            "FOCUSED_MODE_TAG_FIRST",
                            "FOCUSED_MODE_FRAGMENT_FIRST"
                        )
                    }
                }
                is SpacesScreenEvent.FailedState -> FocusedModeHelper.addFragment(
                    activity,
                    SpaceDetailsFragment(),
                    "DETAILS_TAG"
                )
                is SpacesScreenEvent.PendingState -> FocusedModeHelper.addFragment(
                    activity,
                    SpacesParticipantsFragment(),
                    "PARTICIPANTS_TAG"
                )
                is SpacesScreenEvent.QueuedState -> FocusedModeHelper.addFragment(
                    activity,
                    ParticipantsFilterFragment(),
                    "PARTICIPANTS_FILTER_TAG"
                )
                is SpacesScreenEvent.NavigatingState -> FocusedModeHelper.addFragment(
                    activity,
                    JoinClosedSpaceFragment(),
                    "JOIN_SPACE_TAG"
                )
                is SpacesScreenEvent.EmptyState -> FocusedModeHelper.addFragment(
                    activity,
                    AddSpaceParticipantsFragment(),
                    "ADD_PARTICIPANTS_TAG"
                )
                is SpacesScreenEvent.RefreshingState -> {
                    // Like ErrorState, LockedState, BlankState and StoppedState below, this branch
                    // adds one fragment built with no arguments under its own tag.
                    FocusedModeHelper.addFragment(
                        activity,
                        ParticipantsRequestsFragment(),
                        "PARTICIPANTS_REQUESTS_TAG"
                    )
                }
                is SpacesScreenEvent.ErrorState -> {
                    FocusedModeHelper.addFragment(
                        activity,
                        SpaceCreateTopicFragment(),
                        "CREATE_TOPIC_TAG"
                    )
                }
                is SpacesScreenEvent.LockedState -> {
                    FocusedModeHelper.addFragment(
                        activity,
                        EditMessageFragment(),
                        "EDIT_MESSAGE_TAG"
                    )
                }

                is SpacesScreenEvent.BlankState -> {
                    FocusedModeHelper.addFragment(
                        activity,
                        BasicSpacesSearchFragment(),
                        "BASIC_SEARCH_TAG"
                    )
                }

                is SpacesScreenEvent.StoppedState -> {
                    FocusedModeHelper.addFragment(
                        activity,
                        PinnedTopicsFragment(),
                        "PINNED_TOPICS_TAG"
                    )
                }
                is SpacesScreenEvent.ImagesLoaded -> {
                    val images = state as? SpacesScreenEvent.ImagesLoaded
                        ?: throw ClassCastException(
                            "Expected value type " + SpacesScreenEvent.ImagesLoaded::class.java.canonicalName +
                                ". Actual is " + state.javaClass.canonicalName
                        )

                    // Both the image list and the starting index come from the event, and the
                    // fragment is built by its newInstance factory rather than by a plain
                    // constructor.
                    val fragment =
                        ImageViewPagerFragment.newInstance(images.imageItems, images.imageIndex)

                    FocusedModeHelper.addFragment(
                        activity,
                        fragment,
                        "IMAGE_VIEW_PAGER_TAG"
                    )
                }
                is SpacesScreenEvent.SpaceSelected -> {
                    val spaceSelected = state as? SpacesScreenEvent.SpaceSelected
                        ?: throw ClassCastException(
                            "Expected value type " + SpacesScreenEvent.SpaceSelected::class.java.canonicalName +
                                ". Actual is " + state.javaClass.canonicalName
                        )

                    val spaceId = spaceSelected.spaceId

                    val fragment = ContentFragment()

                    // Arguments are attached before the fragment is handed to addFragment, since
                    // Android allows setting arguments only before a fragment is added; the
                    // fragment finds the id under the "spaceId" key, including after it is
                    // recreated.
                    fragment.arguments = BundleBuilder.bundleOf(
                        Pair("spaceId", spaceId)
                    )

                    // Unlike the other data branches, this one sets arguments directly instead of
                    // calling a newInstance factory.
                    FocusedModeHelper.addFragment(
                        activity,
                        fragment,
                        "CONTENT_TAG"
                    )
                }
                is SpacesScreenEvent.SortingChanged -> {
                    val sorting = state as? SpacesScreenEvent.SortingChanged
                        ?: throw ClassCastException(
                            "Expected value type " + SpacesScreenEvent.SortingChanged::class.java.canonicalName +
                                ". Actual is " + state.javaClass.canonicalName
                        )

                    // If sortingOptions is null, nothing is shown. This screen uses its own tag,
                    // apart from the ContentFragment's "CONTENT_TAG", so a lookup by either tag
                    // finds only its own screen.
                    val fragment = sorting.sortingOptions?.run {
                        ContentSortingFragment.newInstance(this)
                    }

                    fragment?.let {
                        FocusedModeHelper.addFragment(
                            activity,
                            it,
                            "CONTENT_SORTING_TAG"
                        )
                    }
                }
                is SpacesScreenEvent.VideoLoaded -> {
                    val video = state as? SpacesScreenEvent.VideoLoaded
                        ?: throw ClassCastException(
                            "Expected value type " + SpacesScreenEvent.VideoLoaded::class.java.canonicalName +
                                ". Actual is " + state.javaClass.canonicalName
                        )

                    // Only videoItem is taken from the event; the second factory argument is false
                    // for every VideoLoaded event.
                    val fragment =
                        VideoPlayerFragment.newInstance(video.videoItem, false)

                    FocusedModeHelper.addFragment(
                        activity,
                        fragment,
                        "VIDEO_PLAYER_TAG"
                    )
                }
                is SpacesScreenEvent.TappedState -> FocusedModeHelper.addFragment(
                    activity,
                    SpacesSelectorFilterFragment(),
                    "SPACES_FILTER_SELECTOR_TAG"
                )
                is SpacesScreenEvent.UpdatedState -> FocusedModeHelper.addFragment(
                    activity,
                    TagsInDetailsFragment(),
                    "TAGS_IN_DETAILS_TAG"
                )
                is SpacesScreenEvent.VisibleState -> FocusedModeHelper.addFragment(
                    activity,
                    TagsInTopicsFragment(),
                    "TAGS_IN_TOPIC_TAG"
                )
                is SpacesScreenEvent.OpenedState -> FocusedModeHelper.addFragment(
                    activity,
                    LabelsFragment(),
                    "LABELS_SCREEN_TAG"
                )
            }
        } else {
            // Only JoinedState closes by tag: removeFragmentByTag removes the
            // "FLAGGED_MESSAGES_TAG" fragment, the same tag its selected branch adds it under.
            // Every other unselected event falls to the pop below; for example, an unselected
            // FailedState pops the top entry whether or not "DETAILS_TAG" is on top.
            if (state is SpacesScreenEvent.JoinedState) {
                ConversationUtils.removeFragmentByTag(
                    activity,
                    "FLAGGED_MESSAGES_TAG"
                )
            } else {
                // Pops only the top back-stack entry, so the event's subtype does not choose which
                // screen is removed.
                ConversationUtils.popBackStackSafe(
                    activity.supportFragmentManager
                )
            }
        }
    }
}
