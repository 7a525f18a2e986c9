/*
 * Shows a form for writing a new topic in a space: a subject, a rich-text body with hashtag spans,
 * and attachments held in an activity-wide shared view model. Field injection in onAttach must run
 * first, because the view model factories and the draft helper come from it. Text listeners and
 * LiveData observers pass blank/non-blank state to the topic view model, and its results switch
 * the clear menu item and the send button. Pressing send hands the text, hashtags and attachments
 * to that view model, and the outcome comes back through createResultLiveData. If no send was
 * requested, onStop saves a draft whenever the topic differs from the loaded draft.
 */
package com.torrovo.circuit.createtopic.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.google.android.material.appbar.AppBarLayout
import com.torrovo.circuit.createtopic.viewmodel.SpaceCreateTopicVM
import com.torrovo.circuit.mention.view.SpaceMentionSelectorFragment
import com.torrovo.circuit.sdk.model.CreateTopicResult
import javax.inject.Inject
import unnamed.AppLogger
import unnamed.AppServiceLocator
import unnamed.HashtagTextWatcher
import unnamed.LayoutIds
import unnamed.MessageDialogFragment
import unnamed.SpaceCreateTopicBinding
import unnamed.SpaceCreateTopicFactoryMarkerImpl
import unnamed.SpaceCreateTopicViewModelFactory
import unnamed.SpacesComponentImpl
import unnamed.DraftCoroutineScope
import unnamed.SpacesSharedViewModel
import unnamed.SpanFactory
import unnamed.StoreHolder
import unnamed.StringResourceIds
import unnamed.ViewIds
import unnamed.dpToPx
import unnamed.fromHtml
import unnamed.getCachedInstance
import unnamed.hideSoftKeyboard
import unnamed.showSoftKeyboard
import unnamed.toHtml

class SpaceCreateTopicFragment : Fragment(), SpaceMentionSelectorFragment.MentionInputProvider {

  @Inject
  lateinit var draftPresenter: DraftCoroutineScope

  @Inject
  lateinit var navigationHelper: SpanFactory

  @Inject
  lateinit var createTopicVMFactory: SpaceCreateTopicViewModelFactory.SpaceCreateTopicFactoryMarker

  @Inject
  lateinit var spacesSharedVMFactory: SpacesSharedViewModel.SpacesSharedViewModelFactory

  override val inputView2: EditText
    get() = binding.content

  val binding: SpaceCreateTopicBinding
    get() = requireNotNull(_binding)

  val spacesSharedVM: SpacesSharedViewModel by activityViewModels {
    spacesSharedVMFactory
  }

  /**
   * Computed on first use and then kept, so the shared holder must already have a space id when
   * the view model or a draft call first needs it; if it has none, this throws.
   */
  private val spaceId: String by lazy {
    spacesSharedVM.sharedSpaceItemsHolder.spaceId
      ?: throw IllegalArgumentException("The Space Id must be not null")
  }

  /**
   * The factory is built only when the view model is first created, so this reads the injected
   * field and spaceId at that moment, not when the fragment is constructed.
   */
  private val createTopicVM: SpaceCreateTopicVM by viewModels {
    val factory = createTopicVMFactory
    val id = spaceId
    SpaceCreateTopicViewModelFactory(id, (factory as SpaceCreateTopicFactoryMarkerImpl).provider.get())
  }

  /**
   * Built from the content field's text on first access, so it needs a live binding at that point.
   */
  private val hashTagTextWatcher: HashtagTextWatcher by lazy {
    HashtagTextWatcher(binding.content.text)
  }

  private var _binding: SpaceCreateTopicBinding? = null

  /**
   * The component is created once and stored in StoreHolder, then reused by later fragments;
   * injection happens on every attach, before any injected field is read.
   */
  override fun onAttach(context: Context) {
    super.onAttach(context)
    if (StoreHolder.store == null) {
      val dependencies = getCachedInstance(context, AppServiceLocator::class.java)
      StoreHolder.store = SpacesComponentImpl(dependencies)
    }
    StoreHolder.store?.injectCreateTopic(this)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    parentLayout: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // The id variable always holds the last view looked up, so if a check fails, the exception
    // below names that view's resource.
    val view = inflater.inflate(LayoutIds.fragment_space_create_topic, parentLayout, false)
    // Every view is required; the first one missing is reported by its resource name
    var id = ViewIds.appbar
    val appbar = view.findViewById<AppBarLayout>(id)
    if (appbar != null) {
      id = ViewIds.bottom_bar
      val bottomBar = view.findViewById<View>(id)
      if (bottomBar != null) {
        id = ViewIds.content
        val content = view.findViewById<EditText>(id)
        if (content != null) {
          id = ViewIds.fragment_space_attachments
          val fragmentSpaceAttachments = view.findViewById<FragmentContainerView>(id)
          if (fragmentSpaceAttachments != null) {
            id = ViewIds.layout
            val layout = view.findViewById<LinearLayout>(id)
            if (layout != null) {
              id = ViewIds.mention_selector_fragment
              val mentionSelectorFragment = view.findViewById<FragmentContainerView>(id)
              if (mentionSelectorFragment != null) {
                id = ViewIds.send_button
                val sendButton = view.findViewById<ImageButton>(id)
                if (sendButton != null) {
                  val root = view as ConstraintLayout
                  id = ViewIds.subject
                  val subject = view.findViewById<EditText>(id)
                  if (subject != null) {
                    id = ViewIds.toolbar
                    val toolbar = view.findViewById<Toolbar>(id)
                    if (toolbar != null) {
                      id = ViewIds.upload_files_button
                      val uploadFilesButton = view.findViewById<ImageButton>(id)
                      if (uploadFilesButton != null) {
                        // The root layout fills two constructor slots, since the fragment's root
                        // is the same ConstraintLayout that the binding exposes as
                        // spaceCreateTopicRoot.
                        _binding = SpaceCreateTopicBinding(
                            root, appbar, bottomBar, content, fragmentSpaceAttachments, layout,
                            mentionSelectorFragment, sendButton, root, subject, toolbar, uploadFilesButton
                        )
                        return binding.root
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  override fun onDestroyView() {
    AppLogger.debug(TAG, "onDestroyView")
    // After this, the binding getter throws, so no callback may touch views once the view is
    // destroyed.
    _binding = null
    super.onDestroyView()
  }

  /**
   * A draft is saved only when no create request was made. Otherwise the topic that was just sent
   * would be written back as a draft.
   */
  override fun onStop() {
    if (!createTopicVM.isCreateRequested) {
      val newSubject = binding.subject.text.toString()
      // Read from the raw editable before HTML conversion and passed to the draft save on its own.
      val endsWithWhitespace =
          binding.content.text.isNotEmpty() && binding.content.text.last().isWhitespace()
      val newContent = binding.content.text.toHtml()
      val topicAttachments = spacesSharedVM.sharedSpaceItemsHolder.attachments
      // With no loaded draft, a draft is saved only if at least one of subject, content or
      // attachments has something in it.
      val isTopicEmpty =
          newSubject.isBlank() && newContent.isBlank() && topicAttachments.isNullOrEmpty()

      val originalTopic = createTopicVM.topicDraft.value

      val isTopicChanged = if (originalTopic != null) {
        val subjectChanged = originalTopic.newSubject != newSubject
        val contentChanged = originalTopic.newContent != newContent

        subjectChanged || contentChanged || run {
          val originalAttachments = originalTopic.attachments
          // Same attachments when both are empty, or when sizes match and every original id is still present
          val sameAttachments =
              if ((!originalAttachments.isNullOrEmpty() || !topicAttachments.isNullOrEmpty()) &&
                  originalAttachments !== topicAttachments
              ) {
                // Example: original ids [a, b] and current [b, a] have equal sizes and every
                // original id is present, so order is ignored and nothing counts as changed. With
                // null on one side and an empty list on the other, the outer check finds both
                // empty and treats them as the same.
                if (originalAttachments != null && topicAttachments != null &&
                    originalAttachments.size == topicAttachments.size
                ) {
                  val originalIds = originalAttachments.map { it.id }
                  val currentIds = topicAttachments.map { it.id }
                  originalIds.all { attachmentId -> currentIds.firstOrNull { it == attachmentId } != null }
                } else {
                  false
                }
              } else {
                true
              }
          !sameAttachments
        }
      } else !isTopicEmpty

      if (isTopicChanged) {
        draftPresenter.saveNewTopicToDrafts(
            spaceId,
            newSubject,
            newContent,
            topicAttachments,
            endsWithWhitespace
        )
      }
    }
    // Shared attachments are cleared only when the fragment is leaving for good, and only after
    // the draft above has captured them.
    if (isRemoving) {
      spacesSharedVM.sharedSpaceItemsHolder.attachments = null
    }
    super.onStop()
  }

  override fun onPause() {
    // Counts the keyboard as open when the window's root is taller than this fragment's root by
    // more than dpToPx(100). For example, 2000 px against 1200 px leaves 800, which is over a
    // threshold of 300.
    createTopicVM.isKeyboardOpen =
        (binding.spaceCreateTopicRoot.rootView.height -
            binding.spaceCreateTopicRoot.height) > dpToPx(
            100
        )
    super.onPause()
  }

  override fun onResume() {
    super.onResume()
    if (createTopicVM.isKeyboardOpen) {
      AppLogger.debug("SpaceCreateTopicViewModel", "Keyboard open.")
      // The value sent does not matter; the keyboardRequest observer in onViewCreated runs once
      // the view is started, then focuses the content and shows the keyboard.
      createTopicVM.keyboardRequest.postValue(null)
    }
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    AppLogger.debug(TAG, "onViewCreated")
    super.onViewCreated(view, savedInstanceState)

    binding.toolbar.setup()
    with(createTopicVM) {
      // The first toolbar menu item is the clear action set up in Toolbar.setup.
      canCreateLiveData.observe(viewLifecycleOwner) { canCreate ->
        binding.toolbar.menu.getItem(0).isVisible = canCreate
      }
      canSubmitLiveData.observe(viewLifecycleOwner) { canSubmit ->
        binding.sendButton.isEnabled = canSubmit
      }
      createResultLiveData.observe(
          viewLifecycleOwner,
          Observer(this@SpaceCreateTopicFragment::handleCreateTopicResult)
      )
      // Restores a loaded draft and moves each cursor to the end. A null draft leaves the fields
      // as they are.
      topicDraft.observe(viewLifecycleOwner) { spaceDraftItem ->
        spaceDraftItem ?: return@observe
        binding.subject.setText(spaceDraftItem.newSubject)
        binding.subject.setSelection(binding.subject.length())
        binding.content.setText(spaceDraftItem.newContent.fromHtml(navigationHelper))
        binding.content.setSelection(binding.content.length())
      }
      keyboardRequest.observe(viewLifecycleOwner) {
        binding.content.requestFocusFromTouch()
        showSoftKeyboard(binding.content)
      }
    }
    spacesSharedVM.apply {
      attachmentsEmpty.observe(viewLifecycleOwner) { attachmentsEmpty ->
        binding.fragmentSpaceAttachments.isGone = attachmentsEmpty
        createTopicVM.updateCanCreate()
        // A picked file alone lets the topic be sent (the view model's submit rule).
        createTopicVM.hasAttachments = !attachmentsEmpty
        // hasAttachments is set before updateSubmitState so the submit check sees the new value.
        createTopicVM.updateSubmitState()
      }
      clearAttachmentsRequest.observe(viewLifecycleOwner) { clearRequest ->
        if (clearRequest) spacesSharedVM.sharedSpaceItemsHolder.attachments = null
        createTopicVM.updateCanCreate()
      }
      isTopicOpen.observe(viewLifecycleOwner) { isTopicOpen ->
        if (isTopicOpen) createTopicVM.updateCanCreate()
      }
    }

    // The view model is updated only when the subject switches between blank and non-blank, not on
    // every keystroke. The subject affects both the clear action and submitting.
    binding.subject.doOnTextChanged { text, _, _, _ ->
      val viewModel = createTopicVM
      val hasSubjectText = !text.isNullOrBlank()
      if (viewModel.hasSubject != hasSubjectText) {
          viewModel.hasSubject = hasSubjectText
          viewModel.updateCanCreate()
          viewModel.updateSubmitState()
        }
    }
    // Content affects only whether the topic can be submitted, so updateCanCreate is not called
    // here.
    binding.content.doOnTextChanged { text, _, _, _ ->
      val viewModel = createTopicVM
      val hasContentText = !text.isNullOrBlank()
      if (viewModel.hasContent != hasContentText) {
          viewModel.hasContent = hasContentText
          viewModel.updateSubmitState()
        }
    }
    binding.content.addTextChangedListener(hashTagTextWatcher)

    binding.sendButton.setOnClickListener {
      createTopic()
    }
    binding.bottomBar.setOnClickListener {
      binding.content.requestFocus()
    }
    binding.uploadFilesButton.setOnClickListener {
      spacesSharedVM.setAddAttachmentVisible(false)
    }

    // Only on first creation. After recreation, focus and the shared attachments are kept as they
    // were.
    if (savedInstanceState == null) {
      binding.subject.requestFocus()
      spacesSharedVM.sharedSpaceItemsHolder.attachments = null
    }
  }

  /**
   * A non-null result means the topic was created. Null means it failed, and an error dialog is
   * shown.
   */
  private fun handleCreateTopicResult(createResult: CreateTopicResult?) {
    if (createResult != null) {
      with(requireActivity()) {
        hideSoftKeyboard(
            this,
            this@SpaceCreateTopicFragment.view,
            TAG
        )
      }
      // After success, attachments, the stored draft and the detail pane are all cleared, so
      // nothing from this topic stays around.
      spacesSharedVM.clearAttachments(false, false)

      draftPresenter.removeNewTopicDraft(spaceId)

      spacesSharedVM.setDetailVisible(false)
    } else {
      val fragmentManager = childFragmentManager
      // Showing a dialog after state is saved would throw, so the error is silently skipped then.
      if (!fragmentManager.isStateSaved) {
        val title = getString(StringResourceIds.res_UnexpectedError)
        val message = getString(StringResourceIds.res_FailedMessage)
        val messageDialogFragment = MessageDialogFragment()
        messageDialogFragment.arguments =
            bundleOf("STRING_MESSAGE" to message, "STRING_TITLE" to title)
        messageDialogFragment.show(fragmentManager, null)
      }
    }
  }

  /**
   * The menu click clears the whole form. The active hashtag span is dropped before the text is
   * wiped, and the send button and the item itself are hidden or disabled at once, without waiting
   * for the view model.
   */
  private fun Toolbar.setup() {
    setNavigationOnClickListener {
      activity?.onBackPressed()
    }
    setOnMenuItemClickListener {
      hashTagTextWatcher.activeSpan = null
      binding.subject.setText("")
      binding.content.setText("")
      binding.sendButton.isEnabled = false
      it.isVisible = false
      true
    }
  }

  /**
   * isCreateRequested is set before anything else so that a later onStop skips saving a draft for
   * this topic.
   */
  private fun createTopic() {
    AppLogger.userAction(TAG, "Create topic")
    createTopicVM.isCreateRequested = true
    val subjectText = binding.subject.text.toString()
    val contentText = binding.content.text
    // Spans a hashtag still being typed at the end of a line first, so that getHashtags includes
    // it.
    hashTagTextWatcher.checkAndSpanHashtagEndOfLine(contentText)
    val hashtags = hashTagTextWatcher.getHashtags(contentText)
    // Hashtags go in twice: sorted as a set, and in the list order that getHashtags returned.
    createTopicVM.createTopic(
        subject = subjectText,
        content = contentText,
        spaceAttachments = spacesSharedVM.sharedSpaceItemsHolder.attachments,
        sortedHashtags = hashtags.toSortedSet(),
        hashtags = hashtags
    )
  }

  companion object {
    const val TAG = "SpaceCreateTopicFragment"
  }
}
