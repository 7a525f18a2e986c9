/*
 * Lets the user type a message and send a join request for the closed space whose id is held in
 * the activity-scoped SpacesSharedViewModel. That shared id is read both when the fragment-scoped
 * JoinClosedSpaceVM is built and again when the send button is tapped. The view model reports the
 * outcome through joinRequested: true hides the keyboard and updates the shared searching,
 * keyboard and edit-mode state, false shows an error toast. Factories are injected in onAttach and
 * have to be set before either view model is read.
 */
package com.torrovo.circuit.directory.joinclosedspace

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.torrovo.circuit.R
import unnamed.AppLogger
import unnamed.AppServiceLocator
import unnamed.ConversationUtils
import unnamed.JoinClosedSpaceClickListener
import unnamed.JoinClosedSpaceVmFactory
import unnamed.LayoutIds
import unnamed.SpacesComponentImpl
import unnamed.SpacesSharedViewModel
import unnamed.StoreHolder
import unnamed.getCachedInstance
import unnamed.ViewIds
import unnamed.createBinder

class JoinClosedSpaceFragment : Fragment(LayoutIds.fragment_join_closed_space) {

    private val binder = createBinder(this)

    private val toolbar: Toolbar by binder.c(ViewIds.joinClosedSpaceToolbar)
    val requestText: EditText by binder.c(ViewIds.requestText)
    private val joinSpaceButton: ImageButton by binder.c(ViewIds.sendJoinRequestButton)

    val spacesSharedVM: SpacesSharedViewModel by activityViewModels { spacesSharedVMFactory }
    /**
     * Built lazily on first access in onViewCreated, so it captures whatever space id the shared
     * holder has at that moment.
     */
    private val joinClosedSpaceVM: JoinClosedSpaceVM by viewModels {
        val factory = joinClosedSpaceVMFactory
        val spacesId = spacesSharedVM.sharedSpaceItemsHolder.spaceId
        // The view model factory is built for the currently selected space
        JoinClosedSpaceVM.SpaceViewModelFactory(
            (factory as JoinClosedSpaceVmFactory).provider.get(),
            spacesId
        )
    }

    lateinit var spacesSharedVMFactory: SpacesSharedViewModel.SpacesSharedViewModelFactory
    lateinit var joinClosedSpaceVMFactory: JoinClosedSpaceVM.SpaceViewModelFactory.Marker

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Reuses the cached component, creating and storing it on the first attach.
        val store = StoreHolder.store ?: SpacesComponentImpl(
            getCachedInstance(
                context,
                AppServiceLocator::class.java
            )
        ).also { StoreHolder.store = it }
        store?.injectJoinClosedSpace(this)
    }

    override fun onDestroyView() {
        AppLogger.info(TAG, "onDestroyView")
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.info(TAG, "onViewCreated")
        super.onViewCreated(view, savedInstanceState)

        toolbar.setNavigationOnClickListener(JoinClosedSpaceClickListener(this))

        // Only on a fresh creation; after recreation from saved state, focus and the keyboard are
        // not forced again.
        if (savedInstanceState == null) {
            requestText.requestFocus()
            ConversationUtils.showSoftKeyboard(
                requireActivity(),
                requestText,
                JoinClosedSpaceFragment.TAG
            )
        }

        // Tied to viewLifecycleOwner so the observer stops with the view; a null value matches
        // neither branch and does nothing.
        joinClosedSpaceVM.joinRequested.observe(viewLifecycleOwner) { isJoinRequested ->
            if (isJoinRequested == true) {
                ConversationUtils.hideSoftKeyboard(
                    requireActivity(),
                    requestText,
                    JoinClosedSpaceFragment.TAG
                )
                // postValue delivers the update on the main thread later, not before the next two
                // calls run.
                spacesSharedVM.isSearching.postValue(true)
                spacesSharedVM.showKeyboardRequest()
                spacesSharedVM.setEditMode(false)
            } else if (isJoinRequested == false) {
                Toast.makeText(requireContext(), R.string.res_UnexpectedError, Toast.LENGTH_SHORT).show()
            }
        }
        // A null name leaves the toolbar title as it was.
        joinClosedSpaceVM.spaceName.observe(viewLifecycleOwner) { name ->
            name?.let { toolbar.title = it }
        }
        joinSpaceButton.setOnClickListener {
            // The space id is read again at click time rather than taken from the view model's
            // factory.
            joinClosedSpaceVM.sendJoinRequest(
                spacesSharedVM.sharedSpaceItemsHolder.spaceId,
                requestText.text.toString()
            )
        }
        // Starts disabled until the watcher below sees text.
        joinSpaceButton.isEnabled = false
        requestText.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Any non-empty text counts, so a single space enables and makes the button
                // clickable, and clearing the field disables it again.
                joinSpaceButton.isEnabled = s.isNotEmpty()
                joinSpaceButton.isClickable = s.isNotEmpty()
            }
        })
    }

    companion object {
        private const val TAG = "JoinClosedSpaceFragment"
    }
}
