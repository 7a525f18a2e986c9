/*
 * Shows the attachment list for a space item and keeps the activity-wide SpacesSharedViewModel in
 * step with it. A fragment-scoped view model publishes the attachment list, load errors, size
 * changes and thumbnail events, and the fragment renders them and writes the resulting list back
 * into the shared holder. Shared triggers from the activity scope drive adding, refreshing,
 * removing and clearing attachments, with different observers wired for new and existing items and
 * for focused mode. Picking a file goes from a permission check, to the system picker, to
 * onActivityResult, to the view model's addAttachment.
 */
package com.torrovo.circuit.attachments.fileuploading.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.R
import com.torrovo.circuit.attachments.fileuploading.model.SpaceAttachment
import com.torrovo.circuit.attachments.fileuploading.viewmodel.SpaceAttachmentsVM
import com.torrovo.circuit.coroutines.LifecycleCoroutineScope
import com.torrovo.circuit.data.ImageSize
import com.torrovo.circuit.data.UploadFile
import com.torrovo.circuit.dialogs.ResizeImageDialog
import com.torrovo.circuit.focusedmode.editmessage.EditMessageFragment
import javax.inject.Inject
import kotlin.coroutines.EmptyCoroutineContext
import kotterknife.Binder
import unnamed.AppLogger
import unnamed.AppServiceLocator
import unnamed.AttachmentThumbnailLoader
import unnamed.AttachmentsDataObserver
import unnamed.AttachmentsLoader
import unnamed.AttachmentsViewModel
import unnamed.AttachmentsViewModelFactoryImpl
import unnamed.ConversationUtils
import unnamed.FocusedModeHelper
import unnamed.LoadState
import unnamed.MessageDialogFragment
import unnamed.SaveAttachmentsData
import unnamed.SharedEventObserver
import unnamed.SpaceAttachmentAdapter
import unnamed.SpacesComponentImpl
import unnamed.getCoreComponent
import unnamed.SpacesSharedViewModel
import unnamed.StoreHolder
import unnamed.UploadStateObserver
import unnamed.ViewModelFactory3
import unnamed.arePermissionsGranted
import unnamed.createBinder
import unnamed.requestPermissionsIfNeeded

/**
 * Also acts as the adapter's listener, so delete and selection taps from list rows arrive here.
 */
class SpaceAttachmentsFragment : Fragment(R.layout.fragment_space_attachments), SpaceAttachmentAdapter.AttachmentActionListener {

    val binder: Binder = createBinder(this)
    val attachmentsRecyclerView: RecyclerView by binder.c(R.id.space_attachments_recycler)
    @Inject lateinit var attachmentsViewModelFactory: AttachmentsViewModel.Factory
    @Inject lateinit var spacesSharedVMFactory: SpacesSharedViewModel.SpacesSharedViewModelFactory
    @Inject lateinit var attachmentThumbnailLoaderFactory: AttachmentThumbnailLoader.PresenterFactoryListener

    /**
     * Scoped to the activity, so this instance is shared with the sibling fragments that fire its
     * triggers.
     */
    val spacesSharedVM: SpacesSharedViewModel by activityViewModels {
        spacesSharedVMFactory
    }

    /**
     * The factory lambda runs on first access and reads spaceId and topicId from the shared
     * holder, so the activity view model is created first. The cast throws if the injected factory
     * is not AttachmentsViewModelFactoryImpl.
     */
    val attachmentsViewModel: SpaceAttachmentsVM by viewModels {
        val factory = attachmentsViewModelFactory
        AttachmentsViewModel(spacesSharedVM.sharedSpaceItemsHolder.spaceId, spacesSharedVM.sharedSpaceItemsHolder.topicId,
                             parentFragment is EditMessageFragment,
                             (factory as AttachmentsViewModelFactoryImpl).provider.get())
    }

    /**
     * Stays null until the first non-empty list arrives. It is reset in onDestroyView and on a
     * size change, so the next non-empty list builds a fresh adapter.
     */
    var adapter: SpaceAttachmentAdapter? = null

    /**
     * Built once per fragment instance on first use. Its coroutine scope follows the fragment
     * lifecycle, not the view lifecycle, so it outlives recreated views.
     */
    val attachmentThumbnailLoader : AttachmentThumbnailLoader by lazy {
        (attachmentThumbnailLoaderFactory as ViewModelFactory3).create(
            LifecycleCoroutineScope(lifecycle, EmptyCoroutineContext))
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The component is created only once and kept in StoreHolder, and later attaches reuse it.
        // Injection has to finish here, before any lazy view model delegate reads the injected
        // factories.
        if (StoreHolder.store == null) {
            val dependencies = context.getCoreComponent()
            StoreHolder.store = SpacesComponentImpl(dependencies)
        }
        StoreHolder.store?.injectSpaceAttachments(this)
    }

    override fun onDestroyView() {
        AppLogger.info("SpaceAttachmentsFragment" , "onDestroyView")
        // Detaching the adapter releases the rows bound to the destroyed view. Dropping the field
        // makes the next view build its own adapter.
        attachmentsRecyclerView.adapter = null
        adapter = null
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, results: IntArray) {
        when {
            // Code 1 matches the request made by launchFilePickerIfAllowed, so the picker opens
            // only after the permissions are granted.
            requestCode == 1 && arePermissionsGranted(permissions, results) -> openFilePicker()
            else -> super.onRequestPermissionsResult(requestCode, permissions, results)
        }
    }


    fun openFilePicker() {

        val intent = Intent().setType("*/*").setAction(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
        // 1304 must match the code checked in onActivityResult.
        startActivityForResult(intent, 1304)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.info("SpaceAttachmentsFragment" , "onViewCreated")
        super.onViewCreated(view, savedInstanceState)


        attachmentsViewModel.attachmentsLiveData.observe(viewLifecycleOwner, Observer<List<SpaceAttachment>> { spaceAttachments ->
            spaceAttachments?.let {
                val vm = attachmentsViewModel
                AppLogger.info("SpaceAttachmentsViewModel", "saveAttachments()")
                // Every emission, including an empty list, is mirrored into saveData, whose
                // observer below pushes it into the shared view model.
                vm.saveData.value = SaveAttachmentsData(vm.isNew, vm.attachmentsLiveData.value ?: emptyList())
                if (spaceAttachments.isNotEmpty()) {
                    // The run block runs when no adapter exists yet. It shows the list, creates
                    // the adapter, submits the items and installs the adapter on the RecyclerView.
                    adapter?.submitList(spaceAttachments) ?: kotlin.run {
                        attachmentsRecyclerView.visibility = View.VISIBLE
                        val attachmentAdapter = SpaceAttachmentAdapter(this, attachmentThumbnailLoader).also {
                            it.registerAdapterDataObserver(AttachmentsDataObserver(this, spaceAttachments))

                            it.submitList(spaceAttachments)
                        }
                        adapter = attachmentAdapter
                        attachmentsRecyclerView.adapter = adapter
                    }
                }
            }
        })

        // Only hides the list and forgets the adapter. The next non-empty emission above makes the
        // list visible again with a new adapter.
        attachmentsViewModel.sizeChanged.observe(viewLifecycleOwner, Observer {
            adapter = null
            attachmentsRecyclerView.visibility = View.GONE
        })

        attachmentsViewModel.loadState.observe(viewLifecycleOwner, Observer ea@{
            // A null state returns early, so nothing is shown.
            when (val state = it ?: return@ea) {
                LoadState.UnexpectedError -> showErrorDialog(
                        R.string.res_AttachmentsUpper,
                        R.string.res_UnexpectedError
                )
                LoadState.ReadError -> showErrorDialog(
                        R.string.res_AttachmentsUpper,
                        R.string.res_UploadFileErrorReadContents
                )
                LoadState.UploadFailed -> showErrorDialog(
                        R.string.res_AttachmentsUpper,
                        R.string.res_UploadFileFailed
                )
                is LoadState.FileTooLarge -> childFragmentManager.takeUnless {
                    it.isStateSaved
                }?.let { fm ->
                    val title = getString(R.string.res_AttachmentsUpper)
                    val message = getString(
                            R.string.res_UploadFileSizeTooLarge,
                            StringBuilder().append(
                                    state.sizeLimit shr 20
                            ).append("MB").toString()
                    )
                    MessageDialogFragment().apply {
                        arguments = bundleOf(
                            "STRING_MESSAGE" to message,
                            "STRING_TITLE" to title)
                    }.show(fm, null)
                }
                is LoadState.ErrorMessage -> showErrorDialog(
                        R.string.res_AttachmentsUpper,
                        state.messageRes
                )
            }
        })
        attachmentsViewModel.saveData.observe(viewLifecycleOwner) ea@{
            it ?: return@ea
            val attachments = it.attachments
            if (it.isEditable) {
                val holder = spacesSharedVM.sharedSpaceItemsHolder
                // The useSecondary flag picks which of the two holder slots receives the list.
                if (holder.useSecondary) {
                    holder.secondary.attachments = attachments
                } else {
                    holder.primary.attachments = attachments
                }
                // Each id is the uploaded file's fileId, or the attachment's own id when fileId is
                // null.
                spacesSharedVM.attachmentIds.value = attachments.map { attachment ->
                    attachment.uploadFile.fileId ?: attachment.id
                }
                spacesSharedVM.hasEditAttachments.value = attachments.isNotEmpty()
            } else {
                spacesSharedVM.sharedSpaceItemsHolder.attachments = attachments
                spacesSharedVM.attachmentsEmpty.value = attachments.isEmpty()
            }
        }
        // Each observer below gets a distinct numeric code plus this fragment. The same observer
        // classes are reused with other codes in the else branch.
        val isEditMode = attachmentsViewModel.isNew
        if (isEditMode) {
            spacesSharedVM.refreshTrigger.observe(viewLifecycleOwner, SharedEventObserver(0, this))
            spacesSharedVM.removeAttachmentTrigger.observe(viewLifecycleOwner, SharedEventObserver(1, this))
            attachmentsViewModel.attachmentLimitReached.observe(viewLifecycleOwner, UploadStateObserver(0, this))

            attachmentsViewModel.allUploaded.observe(viewLifecycleOwner, UploadStateObserver(1, this))
            // The flag is true only when the fragment is created fresh, not when it is restored
            // from saved state.
            spacesSharedVM.pendingSend.observe(viewLifecycleOwner, AttachmentsLoader(this, savedInstanceState == null))
        } else {
            if (FocusedModeHelper.isFocusedMode(parentFragment?.tag)) {
                spacesSharedVM.cameraTrigger.observe(viewLifecycleOwner, SharedEventObserver(2, this))
            } else {
                spacesSharedVM.galleryTrigger.observe(viewLifecycleOwner, SharedEventObserver(3, this))
            }
            spacesSharedVM.addAttachmentTrigger.observe(viewLifecycleOwner, SharedEventObserver(4, this))
            attachmentsViewModel.attachmentLimitReached.observe(viewLifecycleOwner, UploadStateObserver(2, this))

            attachmentsViewModel.allUploaded.observe(viewLifecycleOwner, UploadStateObserver(3, this))
        }
        if (FocusedModeHelper.isFocusedMode(parentFragment?.tag)) {
            // Values that are not a Boolean are ignored.
            spacesSharedVM.dismissTrigger.observe(viewLifecycleOwner) { value ->
                (value as? Boolean)?.let { attachmentsViewModel.clearUnfinished(it) }
            }
        } else {
            // A null value is ignored here.
            spacesSharedVM.attachmentsUploaded.observe(viewLifecycleOwner) { value ->
                value?.let { attachmentsViewModel.clearUnfinished(it) }
            }
        }

        attachmentsViewModel.thumbnailEvent.observe(viewLifecycleOwner) ea@{ p ->
            p ?: return@ea
            // The pair's first element is passed as the file and its second element supplies the
            // size choices.
            ConversationUtils.showResizeImageDialog(
                parentFragmentManager,
                resizeImageListener,
                p.second.sizes,
                p.first
            )
        }
        // A resize dialog restored by the fragment manager gets this instance's listener, so its
        // result reaches the current view model.
        val dialog = parentFragmentManager.findFragmentByTag("ResizeImageDialog")
        if (dialog != null && dialog is ResizeImageDialog) {
            dialog.setListener(resizeImageListener)
        }
    }

    val resizeImageListener = object : ResizeImageDialog.ResizeListener {

        // The chosen size is stored on the view model before the upload job starts with it.
        override fun onSizeChosen(imageSize: ImageSize, file: UploadFile) {
            attachmentsViewModel.apply {
                this.imageSize = imageSize
                runUploadJob(file, imageSize)
            }
        }

        override fun onDismissed(file: UploadFile) {
            // During a configuration change the dialog is being recreated, not dismissed by the
            // user, so the file is kept.
            if (requireActivity().isChangingConfigurations) {
                return
            }

            attachmentsViewModel.apply {
                // When no upload job exists for the file, no size was chosen. The file is then
                // marked canceled and removed from the store, keeping its loaded and selected
                // flags in the removal key.
                uploadJobs[file.id] ?: run {
                    file.isCanceled = true
                    removeFromStore(SpaceAttachment(file.id, file, store.isAttachmentLoaded(file.id), store.isAttachmentSelected(file.id)))
                }
            }
        }
    }


    override fun onAttachmentDeleteClicked(attachment: SpaceAttachment) {
        AppLogger.userAction("SpaceAttachmentsFragment" , "delete attachment item")
        attachmentsViewModel.deleteAttachment(attachment)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // A canceled picker or a result with no uri adds nothing.
            requestCode == 1304 && resultCode == Activity.RESULT_OK -> {
                data?.data?.let { uri ->
                    attachmentsViewModel.addAttachment(UploadFile().also { attachmentsViewModel.uploadManager.setLocalUri(it, uri) })
                }
            }
        }
    }

    override fun onAttachmentSelectionToggled(attachment: SpaceAttachment) {
        AppLogger.userAction("SpaceAttachmentsFragment" , "attachment item")
        with(attachmentsViewModel) {
            // The store entry is replaced with a copy that has isSelected flipped, keyed by the
            // upload file's id.
            store.replaceAttachment(
                SpaceAttachment(
                    attachment.uploadFile.id,
                    attachment.uploadFile,
                    attachment.isLoaded,
                    !attachment.isSelected
                )
            )
            // Republishing the store's list runs the list observer in onViewCreated, which updates
            // the adapter and the shared view model.
            attachmentsLiveData.value = store.getAttachments()
        }
    }

    fun showErrorDialog(titleIdRes: Int, messageIdRes: Int) {
        // Uses the same saved-state guard as the file-size dialog, so errors after state saving
        // are silently dropped.
        childFragmentManager.takeUnless { it.isStateSaved }?.let { fm ->
            val title = getString(titleIdRes)
            val message = getString(messageIdRes)
            MessageDialogFragment().apply {
                arguments = bundleOf(
                    "STRING_MESSAGE" to message,
                    "STRING_TITLE" to title
                )
            }.show(fm, null)
        }
    }

    companion object {

        // Opens the file picker unless a permission request has to be made first.
        @JvmStatic
        fun launchFilePickerIfAllowed(fragment: SpaceAttachmentsFragment) {
            fragment.apply {
                // If a permission request was made, the picker is opened later from
                // onRequestPermissionsResult, and only when it is granted.
                if (requestPermissionsIfNeeded(fragment, 1)) return@launchFilePickerIfAllowed

                openFilePicker()
            }
        }

    }
}
