/*
 * Shows a captured picture and lets the user discard it, open it on the call whiteboard, or post
 * it to a conversation. The arguments supply the image URI, the conversation name and the
 * conversation id. The view model is built from a factory set up in onAttach; it performs the
 * uploads and reports back through two LiveData streams. Sending either asks the view model for
 * size options, which open a resize dialog answered through resizeListener, or uploads the
 * original at once. The upload result then hides the progress bar and either closes the fragment
 * or shows an error toast, and the binding exists only between onCreateView and onDestroyView.
 */
package com.torrovo.circuit.streamcapture

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.data.ImageSize
import com.torrovo.circuit.data.UploadFile
import com.torrovo.circuit.dialogs.ResizeImageDialog
import com.torrovo.circuit.ncm.call.livedata.ActiveVideoState
import com.torrovo.circuit.whiteboard.model.DrawingTool
import kotlinx.coroutines.launch
import com.bumptech.glide.Glide
import unnamed.AppComponent
import unnamed.AppLogger
import unnamed.CaptureClickListener
import unnamed.ConversationCallFragment
import unnamed.ConversationUtils
import unnamed.ImageSizeCache
import unnamed.ImageSizeTransform
import unnamed.TakePictureBinding

class TakePictureFragment : Fragment(), View.OnClickListener {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null outside the view lifecycle.
     */
    var binding: TakePictureBinding? = null
    /**
     * Parsed from the imageUri argument in onViewCreated and read again by the send button.
     */
    private var imageUri: Uri? = null
    /**
     * Only the edit button uses it; it must be a ConversationCallFragment because it is cast to
     * that type, and when it is null, editing just closes this fragment.
     */
    var editListener: EditPictureListener? = null
    /**
     * Assigned in onAttach; the viewModels delegate is lazy, so reading the view model before
     * onAttach has run would hit this uninitialized lateinit.
     */
    private lateinit var viewModelFactory: TakePictureVM.Factory
    private val viewModelJava : TakePictureVM by viewModels { viewModelFactory }
    private val viewModel: TakePictureVM
        get() = viewModelJava

    interface EditPictureListener {
    }

    /**
     * Non-null access to binding; throws IllegalArgumentException when called before onCreateView
     * or after onDestroyView.
     */
    val requireBinding: TakePictureBinding
        get() {
           return binding ?: throw IllegalArgumentException("Required value was null.")
        }

    /**
     * Used by delete, by edit and by a successful upload to remove this fragment from the parent
     * manager's back stack.
     */
    fun popFragment() {
        parentFragmentManager.popBackStack()
    }

    /**
     * Requires the application context to be a CircuitApplication; otherwise it throws a
     * ClassCastException that names both the expected and the actual type.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val applicationContext: Context? = context.applicationContext
        if (applicationContext is CircuitApplication) {
            // The provider is created on first use and cached on the app component, so later
            // attachments reuse the same provider instance.
            viewModelFactory = TakePictureVM.Factory(
                applicationContext.appComponent.let { c -> c.takePictureVmProvider ?: AppComponent.ProviderSwitch<TakePictureVM>(c.self, 83).also { c.takePictureVmProvider = it } }
            )
            return
        }
        throw ClassCastException(
            "Expected value type " + CircuitApplication::class.java.canonicalName + ". Actual is " + applicationContext?.javaClass?.canonicalName
        )
    }

    /**
     * Dispatches on the clicked view's id; ids other than the three buttons fall through and do
     * nothing.
     */
    override fun onClick(view: View) {
        val valueOf: Int = view.id
        if (valueOf != R.id.deletePictureButton) {
            if (valueOf != R.id.editPictureButton) {
                if (valueOf == R.id.sendPictureButton) {
                    // Shown here and hidden again only by the uploadResult observer.
                    requireBinding.uploadProgressbar.visibility = View.VISIBLE
                    val value: TakePictureVM = viewModel
                    val value2: Uri? = imageUri
                    value.let {
                        val str: String? = arguments?.getString("conversationId")
                        // A missing image or conversation id fails at once by posting false, which
                        // hides the progress bar and shows the failure toast.
                        if (value2 == null ||  null == str) {
                            AppLogger.info("CapturedPictureVM", "Posting image to conversation failed!")
                            it.uploadResult.postValue(false)
                        }
                        else {
                            val uploadFile = UploadFile()
                            it.attachmentUploadManager.setLocalUri(uploadFile, value2)

                            // When the manager accepts the file, the view model fetches size
                            // options and the resize dialog picks the size; otherwise the original
                            // is uploaded straight away with the conversation id.
                            if (it.attachmentUploadManager.canUpload(uploadFile)) {
                                it.launch {
                                   it.postImageToConversationOrResize(uploadFile)
                                }
                            } else {
                                it.runUploadJob(
                                    uploadFile,
                                    ImageSize.ORIGINAL,
                                    str
                                )
                            }
                        }

                    }

                }
            } else {
                // Closing happens first and whether or not a listener is set, so edit always
                // leaves this screen.
                popFragment()
                val editPictureListener = editListener
                if (editPictureListener != null) {
                    // Throws ClassCastException if the listener is of any other type.
                    val conversationCallFragment = editPictureListener as ConversationCallFragment
                    AppLogger.userAction(
                        "ConversationCallFragment",
                        "Open Whiteboard with the captured image"
                    )
                    // The whiteboard image comes from the call fragment, not from imageUri; when
                    // it is null, nothing more happens.
                    val createCaptureImageUri: Uri? = conversationCallFragment.createCaptureImageUri()
                    if (createCaptureImageUri != null) {
                        val call =  conversationCallFragment.conversation?.call
                        if (call == null) {
                            AppLogger.warning(
                                "ConversationCallFragment",
                                "onEditPictureButtonClicked: call is null"
                            )
                        } else {
                            conversationCallFragment.whiteboardControls.onCallStarted(call)
                            conversationCallFragment.whiteboardControls.selectTool(
                                DrawingTool.BACKGROUND
                            )
                            // Set to 1 before branching, so it holds on every path below,
                            // including the early return when the whiteboard is off.
                            conversationCallFragment.whiteboardImageLoadingCount = 1
                            // With the whiteboard off, the camera preview is enabled and the
                            // whiteboard is added; the captured image is not added on this path.
                            if (!conversationCallFragment.callVideoManager.whiteboardEnabled) {
                                conversationCallFragment.cameraPreviewHelper.isEnabled = true
                                conversationCallFragment.onAddWhiteboard()
                                return
                            }
                            val value3: ActiveVideoState? =
                                conversationCallFragment.videoStateViewModel.activeVideoState.value
                            // A null video state ends the method without adding the image, after
                            // the tools were already set up.
                            if (value3 != null) {
                                // Only these video states take the captured image as whiteboard background
                                when (value3.ordinal) {
                                    1 -> {
                                        conversationCallFragment.whiteboardControls.addImage(
                                            createCaptureImageUri
                                        )
                                        conversationCallFragment.setWhiteboardDrawingMode(true)
                                        return
                                    }
                                    // For ordinals 2 to 4 the active state first switches to
                                    // WHITEBOARD, then the image is added below as for ordinal 1;
                                    // any other ordinal returns without adding it.
                                    2, 3, 4 -> if (conversationCallFragment.callVideoManager.whiteboardEnabled) {
                                        conversationCallFragment.callVideoManager.setActiveVideoState(
                                            ActiveVideoState.WHITEBOARD
                                        )
                                    }
                                    else -> return
                                }
                                conversationCallFragment.whiteboardControls.addImage(
                                    createCaptureImageUri
                                )
                                conversationCallFragment.setWhiteboardDrawingMode(true)
                                return
                            }
                        }
                    }
                }
            }
        } else {
            // Delete only closes the fragment; no cleanup of the image is done here.
            popFragment()
        }
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        // Inflated without a parent; the root must be a FrameLayout, or the cast in the binding
        // constructor throws.
        val view = layoutInflater.inflate(R.layout.fragment_take_picture, null, false)
        // Each required child is looked up in turn; the first one missing is reported by its resource name
        var missingId = R.id.capturedImageHolder
        val capturedImageHolder = view.findViewById<ImageView>(R.id.capturedImageHolder)
        if (capturedImageHolder != null) {
            missingId = R.id.capturedPictureToolbar
            val capturedPictureToolbar = view.findViewById<Toolbar>(R.id.capturedPictureToolbar)
            if (capturedPictureToolbar != null) {
                missingId = R.id.deletePictureButton
                val deletePictureButton = view.findViewById<ImageView>(R.id.deletePictureButton)
                if (deletePictureButton != null) {
                    missingId = R.id.editPictureButton
                    val editPictureButton = view.findViewById<ImageView>(R.id.editPictureButton)
                    if (editPictureButton != null) {
                        missingId = R.id.sendPictureButton
                        val sendPictureButton = view.findViewById<ImageView>(R.id.sendPictureButton)
                        if (sendPictureButton != null) {
                            missingId = R.id.uploadProgressbar
                            val uploadProgressbar = view.findViewById<ProgressBar>(R.id.uploadProgressbar)
                            if (uploadProgressbar != null) {
                                // The binding is assembled by hand from the found views once all
                                // six are present.
                                binding = TakePictureBinding(
                                    view as FrameLayout,
                                    capturedImageHolder,
                                    capturedPictureToolbar,
                                    deletePictureButton,
                                    editPictureButton,
                                    sendPictureButton,
                                    uploadProgressbar
                                )
                                return requireBinding.root
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; missingId then holds the id of the first absent view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        AppLogger.info("TakePictureFragment", "onDestroyView")
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be freed while the fragment instance lives
        // on, for example on the back stack.
        binding = null
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        AppLogger.info("TakePictureFragment", "onViewCreated")
        super.onViewCreated(view, bundle)
        // Without a conversationName argument, the title is set to null.
        requireBinding.capturedPictureToolbar.title = arguments?.getString("conversationName")
        requireBinding.capturedPictureToolbar.setNavigationOnClickListener(
            CaptureClickListener(
                this
            )
        )

        // Kept for the send button, which fails the upload when this is null.
        imageUri = Uri.parse(arguments?.getString("imageUri", ""))

        val appComponent  =  Glide.with(requireContext())
        val requestBuilder1 = appComponent.load(imageUri)
        // The transform receives the holder's maximum height and width, in that order, before
        // Glide loads into the holder.
        val requestBuilder = requestBuilder1.transform(
               ImageSizeTransform(
                   requireContext(),
                   requireBinding.capturedImageHolder.maxHeight,
                   requireBinding.capturedImageHolder.maxWidth
               ))
        requestBuilder.into(requireBinding.capturedImageHolder)

        requireBinding.deletePictureButton.setOnClickListener(this)
        requireBinding.sendPictureButton.setOnClickListener(this)
        requireBinding.editPictureButton.setOnClickListener(this)

        // Observed with the view lifecycle, so updates stop after onDestroyView; because LiveData
        // keeps its last value, a recreated view receives the previous result again when it
        // registers.
        viewModel.uploadResult.observe(viewLifecycleOwner, object  : Observer<Any?>{
            override fun onChanged(event: Any?)
             {
                 if (event != null) {

                     // true closes the fragment; false keeps it open with a toast, so the picture
                     // can be sent again.
                     val inTheRoom = event as Boolean
                     if (inTheRoom) {
                         requireBinding.uploadProgressbar.visibility = View.GONE
                         popFragment()
                     } else {
                         requireBinding.uploadProgressbar.visibility = View.GONE
                         Toast.makeText(
                             requireContext(),
                             getString(R.string.res_FailedImageAttach),
                             Toast.LENGTH_LONG
                         )
                             .show()
                     }
                 }
             }
        }
        )

        // Each pair holds the file to upload and the sizes offered in the resize dialog, which
        // answers through resizeListener.
        viewModel.postResult.observe(viewLifecycleOwner, object : Observer<Any?> {
             override fun onChanged(event: Any?) {
                 if (event != null) {
                     val pair = event as Pair<UploadFile, ImageSizeCache>
                     val parentFragmentManager: FragmentManager = this@TakePictureFragment.parentFragmentManager
                     ConversationUtils.showResizeImageDialog(
                         parentFragmentManager,
                         resizeListener,
                         pair.second.sizes,
                         pair.first
                     )
                 }
        }
    }

        )

        // After recreation, a resize dialog found under this tag still holds the old instance's
        // listener, so it is pointed at this instance's listener.
        if (bundle != null) {
            val resizeImageDialog = parentFragmentManager.findFragmentByTag("ResizeImageDialog") as? ResizeImageDialog
            if (resizeImageDialog != null) {
                resizeImageDialog.setListener(resizeListener)
            }
        }
    }

    /**
     * Both callbacks go through the view model: a chosen size runs runUploadJob with that size,
     * while dismissing hands the file to the upload manager's startUpload instead.
     */
    private val resizeListener: ResizeImageDialog.ResizeListener = object : ResizeImageDialog.ResizeListener {
        override fun onSizeChosen(imageSize: ImageSize, uploadFile: UploadFile) {
            val viewModel2: TakePictureVM = viewModel
            val conversationId = arguments?.getString("conversationId")
            // Without a conversation id nothing is uploaded, and posting false shows the same
            // toast as a failed upload.
            if (null == conversationId) {
                AppLogger.info("CapturedPictureVM", "Posting image to conversation failed!")
                viewModel2.uploadResult.postValue(false)
            } else {
                viewModel2.runUploadJob(uploadFile, imageSize, conversationId)
            }
        }

        override fun onDismissed(uploadFile: UploadFile) {
            val viewModel2: TakePictureVM = viewModel
            viewModel2.attachmentUploadManager.startUpload(uploadFile)
        }
     }
}
