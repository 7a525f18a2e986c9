/*
 * Lets the user pick a space participant to mention while typing in an input field owned by the
 * parent fragment. A text watcher on that field reports queries and mode exits through the
 * MentionView callbacks, which pass them to a per-fragment view model bound to the active space
 * id. The view model's participant list fills the adapter. A click on a participant goes back to
 * the view model, and the spannable text it then emits replaces the typed query in the input.
 * Dependencies are injected in onAttach, before any view work.
 */
package com.torrovo.circuit.mention.view

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.mention.OverlayRecyclerView
import com.torrovo.circuit.mention.viewmodel.SpacesMentionVM
import javax.inject.Inject
import kotlinx.coroutines.launch
import net.mirivio.protobuf.space.SpaceArea.Result.SearchSpaceParticipantsResult
import unnamed.AppLogger
import unnamed.AppResources
import unnamed.AppServiceLocator
import unnamed.AvatarDrawableFactory
import unnamed.AvatarFactory
import unnamed.LayoutIds
import unnamed.MentionSelectorTextWatcher
import unnamed.ParticipantSearchAdapter
import unnamed.SpacesComponentImpl
import unnamed.SpacesMentionViewModelFactory
import unnamed.SpacesMentionViewModelFactoryImpl
import unnamed.SpacesSharedViewModel
import unnamed.StoreHolder
import unnamed.getCachedInstance
import unnamed.ViewIds
import unnamed.createBinder

@Keep
class SpaceMentionSelectorFragment : Fragment(LayoutIds.fragment_space_mention_selector),
                                               ParticipantSearchAdapter.OnMentionClickListener,
                                               MentionSelectorTextWatcher.MentionView
{
    // These fields stay uninitialized until injectMentionSelector runs in onAttach, and reading
    // one earlier throws UninitializedPropertyAccessException.
    @Inject
    internal lateinit var avatarFactory: AvatarFactory

    @Inject
    internal lateinit var appResources: AppResources

    @Inject
    lateinit var spacesSharedVMFactory: SpacesSharedViewModel.SpacesSharedViewModelFactory

    @Inject
    internal lateinit var spacesMentionViewModelFactory: SpacesMentionViewModelFactory.Marker

    @Inject
    internal lateinit var directAvatarFactory: AvatarDrawableFactory

    private val binder = createBinder(this)
    private val mentioningList: RecyclerView by binder.bindView(ViewIds.conversation_mention_participants_list)
    private val mentionList: OverlayRecyclerView by binder.bindView(ViewIds.conversation_mention_overlay_recycler)
    // The fragment passes itself as the watcher's MentionView, so the watcher can call back into
    // handleMentionQuery, leaveMentionMode and selectionStart.
    private val mentionTextWatcher = MentionSelectorTextWatcher(this)

    // Scoped to the activity, so other fragments of the same activity get this same instance from
    // activityViewModels.
    private val spacesSharedVM: SpacesSharedViewModel by activityViewModels {
        spacesSharedVMFactory
    }

    // An empty space id is turned into null and so throws. Because the value is lazy, this check
    // first runs when the mention view model is created.
    private val spaceId: String by lazy {
        spacesSharedVM.sharedSpaceItemsHolder.getActiveState().spaceId.ifEmpty { null } ?: throw IllegalArgumentException("The Space Id must be not null")
    }
    private val spacesMentionViewModel: SpacesMentionVM by viewModels(
        ownerProducer = { this },
        factoryProducer = {
            SpacesMentionViewModelFactory(spaceId, (spacesMentionViewModelFactory as SpacesMentionViewModelFactoryImpl).provider.get())
        }
    )

    private val mentionAdapter by lazy {
        ParticipantSearchAdapter(
            avatarFactory,
            directAvatarFactory,
            appResources,
            this
        )
    }

    // Replaces the length characters before the caret with text, then inserts a space at the caret
    // as it stands after that replacement. For example, with "hi @jo", the caret at 6 and length
    // 3, characters 3 to 6 are replaced by the mention text.
    private fun showMentioning(text: CharSequence, length: Int)
    {
        inputView.text?.apply {
            replace(inputView.selectionStart - length, inputView.selectionStart, text)
            insert(inputView.selectionStart, " ")
        }
    }

    override val selectionStart: Int
        get() = inputView.selectionStart

    override fun handleMentionQuery(userName: String)
    {
        spacesMentionViewModel.launch { spacesMentionViewModel.onMentionQuery(userName) }
    }

    override fun leaveMentionMode()
    {
        spacesMentionViewModel.clearMentionSelectorItems()
    }

    // The input field is provided by the parent fragment.
    private val inputView: EditText by lazy {
        // Resolved on first access, which happens in onViewCreated, so a parent that does not
        // implement MentionInputProvider makes the fragment fail there.
        if (parentFragment is MentionInputProvider)
        {
            (parentFragment as MentionInputProvider).inputView2
        }
        else
        {
            throw ClassCastException("Expected value type ${MentionInputProvider::class.java}. Actual is ${parentFragment?.javaClass?.canonicalName}")
        }
    }

    override fun onAttach(context: Context)
    {
        super.onAttach(context)

        // The store is shared through StoreHolder, so it is built once from the cached service
        // locator and reused on later attaches.
        if (StoreHolder.store == null)
        {
            val locator = getCachedInstance(context, AppServiceLocator::class.java)
            StoreHolder.store = SpacesComponentImpl(locator)
        }

        StoreHolder.store?.injectMentionSelector(this)
    }

    override fun onDestroyView()
    {
        AppLogger.info(TAG, "onDestroyView")
        // Pairs with the add in onViewCreated. The watcher outlives the view, so leaving it on the
        // field would add a second copy when the view is recreated.
        inputView.removeTextChangedListener(mentionTextWatcher)
        super.onDestroyView()
    }

    override fun onMentionSelectorItemClick(item: SearchSpaceParticipantsResult.Participant)
    {
        spacesMentionViewModel.onSelectorItemClick(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        AppLogger.info(TAG, "onViewCreated")
        super.onViewCreated(view, savedInstanceState)

        inputView.addTextChangedListener(mentionTextWatcher)

        mentioningList.layoutManager = LinearLayoutManager(context)
        mentioningList.adapter = mentionAdapter
        // Comes after the adapter is set, because observeAdapter only registers on an adapter that
        // is already present.
        mentionList.observeAdapter()

        // A null list is ignored and leaves the adapter as it is.
        spacesMentionViewModel.participantsLiveData.observe(viewLifecycleOwner, { list ->
            list?.let {
                // A non-empty list replaces all current items and reports a full data change.
                if (list.isNotEmpty())
                {
                    // Replace the current items with the new ones
                    if (mentionAdapter.itemCount > 0)
                    {
                        mentionAdapter.items.clear()
                    }
                    mentionAdapter.items.addAll(list)
                    mentionAdapter.notifyDataSetChanged()
                }
                else
                {
                    // The count is read before clearing so that the removal event covers the old
                    // items. For example, 4 items give notifyItemRangeRemoved(0, 4).
                    val count = mentionAdapter.itemCount
                    mentionAdapter.items.clear()
                    mentionAdapter.notifyItemRangeRemoved(0, count)
                }
            }
        })

        spacesMentionViewModel.getSpannableText().observe(viewLifecycleOwner, { spannableStringBuilder ->
            spannableStringBuilder?.apply {
                // The number of characters to replace is the length currently held by the
                // watcher's mention helper.
                showMentioning(spannableStringBuilder, mentionTextWatcher.mentionHelper.mentionLength)
            }
        })
    }

    interface MentionInputProvider
    {
        val inputView2: EditText
    }

    private companion object
    {
        // Tag for the lifecycle log lines in onViewCreated and onDestroyView.
        const val TAG = "SpaceMentionSelectorFragment"
    }
}
