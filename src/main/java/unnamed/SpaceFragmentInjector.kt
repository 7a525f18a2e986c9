/*
 * Declares one inject method for each space-related fragment, view or widget type, plus a
 * spaceComponent property. Each method takes exactly one instance of its target type and returns
 * nothing. So implementations can only act on the instance passed in.
 */
package unnamed

import com.torrovo.circuit.addparticipants.view.AddSpaceParticipantsFragment
import com.torrovo.circuit.attachments.container.view.AttachmentContainerView
import com.torrovo.circuit.attachments.fileuploading.view.SpaceAttachmentsFragment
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
import com.torrovo.circuit.feed.SpacesFeedFragment
import com.torrovo.circuit.flagged.FlaggedMessagesFragment
import com.torrovo.circuit.mention.view.SpaceMentionSelectorFragment
import com.torrovo.circuit.search.view.BasicSpacesSearchFragment
import com.torrovo.circuit.selector.SpacesSelectorFragment
import com.torrovo.circuit.selector.filter.SpacesSelectorFilterFragment

interface SpaceFragmentInjector {
    val spaceComponent: SpaceComponent
    fun injectAddParticipants(fragment: AddSpaceParticipantsFragment)
    /**
     * Unlike most members, this method and injectAudioPlayerWidget take a view or widget instead
     * of a fragment.
     */
    fun injectAttachmentContainer(attachmentContainerView: AttachmentContainerView)
    fun injectBasicSearch(fragment: BasicSpacesSearchFragment)
    fun injectCreateTopic(fragment: SpaceCreateTopicFragment)
    fun injectDirectoryFilter(fragment: FilterDirectoryFragment)
    fun injectFlaggedMessages(fragment: FlaggedMessagesFragment)
    fun injectJoinClosedSpace(fragment: JoinClosedSpaceFragment)
    fun injectLabels(fragment: LabelsFragment)
    fun injectMentionSelector(fragment: SpaceMentionSelectorFragment)
    fun injectParticipantsFilter(fragment: ParticipantsFilterFragment)
    fun injectParticipantsRequests(fragment: ParticipantsRequestsFragment)
    fun injectPinnedTopics(fragment: PinnedTopicsFragment)
    fun injectAudioPlayerWidget(audioPlayerWidget: AudioPlayerWidget)
    fun injectSelectorFilter(fragment: SpacesSelectorFilterFragment)
    fun injectSpaceAttachments(fragment: SpaceAttachmentsFragment)
    fun injectSpaceDetails(fragment: SpaceDetailsFragment)
    /**
     * The parameter is named module, but its type is FullScreenTopicFragment.
     */
    fun injectSpaceModule(module: FullScreenTopicFragment)
    fun injectSpacesDirectory(fragment: SpacesDirectoryFragment)
    fun injectSpacesFeed(fragment: SpacesFeedFragment)
    fun injectSpacesParticipants(fragment: SpacesParticipantsFragment)
    fun injectSpacesSelector(fragment: SpacesSelectorFragment)
    fun injectTagsInDetails(fragment: TagsInDetailsFragment)
    fun injectTagsInTopics(fragment: TagsInTopicsFragment)
}
