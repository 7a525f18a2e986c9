/*
 * Shows the tags of the active search state's topic and lets the user type a new tag, add it,
 * delete tags or pick one. onAttach injects the view-model factories. The activity-scoped
 * SpacesSharedViewModel supplies the active SearchState, whose topicId, recentIds and hasMore
 * build the fragment-scoped TagsInTopicsVM. onViewCreated attaches observers for tags, loading and
 * events, plus text and click listeners that write into the view model. Tag clicks go to the
 * shared view model and removals to the tags view model.
 */
package com.torrovo.circuit.details.tags.view

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ProgressBar

import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView

import com.torrovo.circuit.details.tags.viewmodel.TagsInTopicsVM

import javax.inject.Inject

import kotterknife.Binder

import unnamed.Command
import unnamed.SpacesScreenEvent
import unnamed.LayoutIds
import unnamed.InfoDialogFragment
import unnamed.SearchState
import unnamed.SpacesComponentImpl
import unnamed.SpacesSharedViewModel
import unnamed.StoreHolder
import unnamed.TagCreateResultObserver
import unnamed.TagListAdapter
import unnamed.TagsEnabledConsumer
import unnamed.TagsInTopicsStateObserver
import unnamed.TagsInTopicsVMProvider
import unnamed.ViewIds
import unnamed.AppLogger
import unnamed.AppServiceLocator
import unnamed.createBinder
import unnamed.getCachedInstance
import unnamed.hideSoftKeyboard

class TagsInTopicsFragment : Fragment(LayoutIds.fragment_tags),
    TagListAdapter.TagActionListener {

    private val binder: Binder = createBinder(this)

    private val toolbar: Toolbar by binder.c(ViewIds.tags_toolbar)

    val addButton: ImageButton by binder.c(ViewIds.tags_add_button)

    val newTagEditText: EditText by binder.c(ViewIds.tags_input_name)

    val recycler: RecyclerView by binder.c(ViewIds.tags_recycler)

    val progressBar: ProgressBar by binder.c(ViewIds.tags_progress)

    @Inject
    lateinit var spacesSharedVMFactory: SpacesSharedViewModel.SpacesSharedViewModelFactory

    @Inject
    lateinit var tagsVMFactory: TagsInTopicsVMProvider.TagsInTopicsVMFactory

    @Inject
    var tagsController: TagListAdapter? = null

    val spacesSharedVM: SpacesSharedViewModel by activityViewModels { spacesSharedVMFactory }

    /**
     * Lazy, so it is read only when tagsViewModel is first built, after injection; it throws if
     * the holder has no active state.
     */
    private val spaceItem: SearchState by lazy {
        spacesSharedVM.sharedSpaceItemsHolder.getActiveState()
            ?: throw IllegalArgumentException("The spacesSharedVM must be not null")
    }
    /**
     * The factory lambda runs only on first access; a null recentIds becomes an empty list.
     */
    val tagsViewModel by viewModels<TagsInTopicsVM> {
        tagsVMFactory.createViewModel(
            spaceItem.topicId,
            spaceItem.recentIds ?: listOf(),
            spaceItem.hasMore
        )
    }

    /**
     * Injection must run before any view model is touched. The component is built once and kept in
     * StoreHolder.store, so later attaches reuse it.
     */
    public override fun onAttach(context: Context) {
        super.onAttach(context)
        (StoreHolder.store ?: SpacesComponentImpl(
            context.getCachedInstance(AppServiceLocator::class.java)
        ).also { StoreHolder.store = it }).injectTagsInTopics(this)
    }

    override fun onDestroyView() {
        AppLogger.debug(TAG, "onDestroyView")
        super.onDestroyView()
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.debug(TAG, "onViewCreated")
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner, so the observers stop when the view is destroyed and are
        // added again on the next onViewCreated.
        tagsViewModel.tagsState.observe(viewLifecycleOwner, TagsInTopicsStateObserver(this))
        tagsViewModel.isLoading.observe(viewLifecycleOwner, TagsEnabledConsumer<Boolean>(this))
        tagsViewModel.events.observe(viewLifecycleOwner, TagCreateResultObserver(this))

        newTagEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                tagsViewModel.apply {
                    // Compares the raw text with the stored trimmed text, so "tag " differs from
                    // "tag" and is stored again as "tag". Whitespace-only input such as "  " trims
                    // to "" and posts false.
                    if (s.toString() != newTagText) {
                        newTagText = s.toString().trim()
                        isLoading.postValue(newTagText.isNotEmpty())
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) = Unit
        })
        toolbar.setNavigationOnClickListener {
            // Asks the shared view model to hide this screen, then hides the soft keyboard.
            spacesSharedVM.uiEvents.postValue(SpacesScreenEvent.VisibleState(false))
            requireActivity().hideSoftKeyboard(this.view, TAG)
        }
        addButton.setOnClickListener {
            // The button is disabled before any check, so it stays disabled even when the text is
            // empty and nothing is posted.
            addButton.isEnabled = false
            tagsViewModel.apply {
                // First make sure the string is not empty, then reject tags that already exist
                if (newTagText.isNotEmpty()) {
                    // The match ignores case, so "Work" against an existing "work" posts
                    // Command.Clear instead of adding a tag.
                    if (currentTags.any { it.equals(newTagText, true) }) {
                        events.postValue(Command.Clear)
                    } else {
                        addNewTag()
                    }
                }
            }
        }
    }

    /**
     * Hands the chosen tag to the shared holder as its message and requests a refresh there.
     */
    override fun onTagClicked(tag: String) {
        spacesSharedVM.apply {
            sharedSpaceItemsHolder.setMessage(tag)
            setRefreshing(true)
        }
    }

    override fun onTagRemoved(tag: String) {
        tagsViewModel.deleteTag(tag)
    }

    fun showMessageDialog(titleId: Int, messageId: Int) {
        with(childFragmentManager) {
            // Showing a dialog after the state is saved would make the commit throw
            // IllegalStateException, so the request is dropped.
            if (!isStateSaved) {
                val title = getString(titleId)
                val msg = getString(messageId)
                InfoDialogFragment().also {
                    // InfoDialogFragment receives the resolved strings under these two argument
                    // keys.
                    it.arguments = bundleOf(
                        kotlin.Pair("STRING_MESSAGE", msg),
                        kotlin.Pair("STRING_TITLE", title)
                    )
                }.show(childFragmentManager, null)
            }
        }
    }

    companion object {
        private const val TAG = "TagsInTopicsFragment"
    }

}
