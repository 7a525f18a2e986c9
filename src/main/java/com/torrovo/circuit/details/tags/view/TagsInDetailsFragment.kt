/*
 * Shows the tags of the active space, lets the user add a tag from a text field and button, and
 * handles tag clicks and removals from TagListAdapter. Dependencies are injected in onAttach
 * through a shared StoreHolder store. The tag view model is built from the active space id, which
 * is read from the activity-scoped SpacesSharedViewModel. onViewCreated binds the view model's
 * LiveData to observers tied to the view lifecycle. It also mirrors the typed text into the view
 * model, which then uses that text when the add button is pressed.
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
import com.torrovo.circuit.details.tags.viewmodel.TagsInDetailsVM
import javax.inject.Inject
import unnamed.AppServiceLocator
import unnamed.LayoutIds
import unnamed.InfoDialogFragment
import unnamed.SpacesComponentImpl
import unnamed.SpacesSharedViewModel
import unnamed.StoreHolder
import unnamed.TagListAdapter
import unnamed.TagsEnabledObserver
import unnamed.TagsInDetailsObserver
import unnamed.TagsInDetailsVMFactory
import unnamed.TagsObserver
import unnamed.TagsViewModelFactoryProvider
import unnamed.ViewIds
import unnamed.createBinder
import unnamed.getCachedInstance
import unnamed.hideSoftKeyboard
import unnamed.AppLogger.info

class TagsInDetailsFragment: Fragment(LayoutIds.fragment_tags), TagListAdapter.TagActionListener  {

    @Inject
    lateinit var spacesSharedVMFactory: SpacesSharedViewModel.SpacesSharedViewModelFactory
    var adapter: TagListAdapter? = null

    @Inject
    lateinit var tagsViewModelFactory: TagsViewModelFactoryProvider.Factory

    /**
     * This is resolved once, on the first access of tagsViewModel, and throws if the shared holder
     * has no active item at that moment.
     */
    private val spaceItem by lazy { spacesSharedVM.sharedSpaceItemsHolder.getActiveState() ?: throw IllegalArgumentException("The spacesSharedVM must be not null") }
    val spacesSharedVM: SpacesSharedViewModel by activityViewModels { spacesSharedVMFactory }
    /**
     * The injected factory must be a TagsInDetailsVMFactory for this cast to succeed.
     */
    val tagsViewModel: TagsInDetailsVM by viewModels {
        TagsViewModelFactoryProvider(spaceItem.spaceId, (tagsViewModelFactory as TagsInDetailsVMFactory).factory.get())
    }

    private val binder = createBinder()
    private val toolbar by binder.c<Toolbar>(ViewIds.tags_toolbar)
    val addButton by binder.c<ImageButton>(ViewIds.tags_add_button)
    val newTagEditText by binder.c<EditText>(ViewIds.tags_input_name)
    val recycler by binder.c<RecyclerView>(ViewIds.tags_recycler)
    val progressBar by binder.c<ProgressBar>(ViewIds.tags_progress)

    /**
     * A tag click is handed to the shared view model as a message and raises refreshing, so
     * observers of that shared state do the follow-up work.
     */
    override fun onTagClicked(tag: String) {
        spacesSharedVM.sharedSpaceItemsHolder.setMessage(tag)
        spacesSharedVM.setRefreshing(true)
    }

    fun showMessageDialog(titleId: Int, messageId: Int) {
        val fragmentManager = childFragmentManager
        // A dialog commit after the state has been saved would throw, so in that case the dialog
        // is skipped silently.
        if (!fragmentManager.isStateSaved) {
            val title = getString(titleId)
            val message = getString(messageId)
            val dialog = InfoDialogFragment()
            dialog.arguments = bundleOf("STRING_MESSAGE" to message, "STRING_TITLE" to title)
            dialog.show(fragmentManager, null)
        }
    }

    override fun onTagRemoved(tag: String) {
        tagsViewModel.deleteTag(tag)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The store is created on the first attach and reused afterwards. Injection must finish
        // before spacesSharedVM or tagsViewModel is touched, because their factories are lateinit
        // fields.
        if (StoreHolder.store == null) {
            StoreHolder.store = SpacesComponentImpl(getCachedInstance(context, AppServiceLocator::class.java))
        }
        StoreHolder.store?.injectTagsInDetails(this)
    }

    override fun onDestroyView() {
        info("TagsInDetailsFragment", "onDestroyView")
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        info("TagsInDetailsFragment", "onViewCreated")
        super.onViewCreated(view, savedInstanceState)

        // Binding to viewLifecycleOwner removes these observers when the view is destroyed, so a
        // recreated view does not receive duplicate callbacks.
        tagsViewModel.tagsState.observe(viewLifecycleOwner, TagsObserver(this))
        tagsViewModel.isLoading.observe(viewLifecycleOwner, TagsEnabledObserver(this))
        tagsViewModel.events.observe(viewLifecycleOwner, TagsInDetailsObserver(this))

        // react on user actions
        newTagEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = Unit
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            // The raw text is compared with the stored text, but the trimmed text is stored. For
            // example, typing "ab " gives a value that differs from the stored "ab", so newTagText
            // stays "ab" and isLoading is posted as true. Whitespace-only input posts false.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
                tagsViewModel.run {
                    val value = s.toString()
                    val isNotChanged = value == newTagText
                    if (isNotChanged.not()) {
                        newTagText = value.trim()
                        isLoading.postValue(newTagText.isNotEmpty())
                    }
                }
        })

        // The navigation icon clears the shared photo-picker flag and hides the soft keyboard.
        toolbar.setNavigationOnClickListener {
            spacesSharedVM.setPhotoPicker(false)
            hideSoftKeyboard(requireActivity(), this.view, "TagsInDetailsFragment")
        }

        // addNewTag relies on the newTagText value kept current by the text watcher above.
        addButton.setOnClickListener { tagsViewModel.addNewTag() }

    }

}
