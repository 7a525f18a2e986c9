/*
 * Hosts the swipe call bar for one conversation. Launcher adds it as a child fragment with the
 * conversation id and its temporary and telephony flags as arguments, which lazy properties read
 * back to build the SwipeBarViewModel. onAttach takes the view-model factory dependencies and the
 * call video manager from the application component, so it must run before the view model or the
 * Show* callbacks touch them. Once the view exists, the view model's state and call frame events
 * are observed, and each swipe is forwarded to performCallAction. Permission results gate the
 * pending callback, and videoPermissionGranted records whether the camera was allowed.
 */
package com.torrovo.circuit.ncm.swipebar.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.ncm.swipebar.viewmodel.SwipeBarViewModel
import java.util.Objects
import net.mirivio.protobuf.conversation.Conversation
import unnamed.AppComponent
import unnamed.AppLogger
import unnamed.CallFrameEventObserver
import unnamed.CallVideoManager
import unnamed.SwipeActionBarBinding
import unnamed.SwipeActionCallback
import unnamed.SwipeBarFactoryProvider
import unnamed.SwipeBarViewModelFactory
import unnamed.areAllPermissionsGranted
import unnamed.hasAudioPermission
import unnamed.checkCallPermissions
import unnamed.isCameraPermissionGranted
import unnamed.shouldShowPermissionRationale
import unnamed.showPermissionDeniedMessage

class SwipeActionBarFragment : Fragment() {

    object Launcher {
        /**
         * The fragment is added only when a conversation is given and the parent is attached to an
         * activity; otherwise the call is ignored.
         */
        fun show(parentFragment: Fragment, containerId: Int, conversation: Conversation?) {
            if (conversation != null && parentFragment.activity != null && parentFragment.isAdded) {
                val fragment = SwipeActionBarFragment().apply {
                    arguments = bundleOf(
                        "extra_conversation_id" to conversation.convId,
                        "extra_conversation_isTemporary" to conversation.isTemporary,
                        "extra_conversation_isTelephonyConversation" to conversation.isTelephony)
                }
                // commit() is asynchronous, so the child fragment is attached on a later pass of
                // the fragment manager, tagged with the class's simple name.
                parentFragment.childFragmentManager.beginTransaction().add(containerId, fragment, SwipeActionBarFragment::class.java.simpleName).commit()
            }
        }
    }

    private var _binding: SwipeActionBarBinding? = null

    /**
     * Read once on first access; this is an empty string when the arguments or the key are absent.
     */
    internal val convId: String by lazy {
        arguments?.getString("extra_conversation_id", "") ?: ""
    }

    private val isTemporaryConversation: Boolean by lazy {
        arguments?.getBoolean("extra_conversation_isTemporary", false) ?: false
    }

    private val isTelephonyConversation: Boolean by lazy {
        arguments?.getBoolean("extra_conversation_isTelephonyConversation", false) ?: false
    }

    /**
     * The view model is created on first access. The factory lambda needs swipeBarViewModelFactory
     * from onAttach and casts it to SwipeBarFactoryProvider, which is the type onAttach assigns.
     */
    private val swipeBarViewModel: SwipeBarViewModel by viewModels {
        val factory = swipeBarViewModelFactory
        SwipeBarViewModelFactory(convId, isTemporaryConversation, isTelephonyConversation, (factory as SwipeBarFactoryProvider).provider.get())
    }

    /**
     * Throws IllegalArgumentException when read outside the span from onCreateView to
     * onDestroyView, because _binding is null there.
     */
    val binding: SwipeActionBarBinding get() = requireNotNull(_binding)

    lateinit var swipeBarViewModelFactory: SwipeBarViewModelFactory.Factory
    lateinit var callVideoManager: CallVideoManager

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val applicationContext = context.applicationContext
        // Fails with ClassCastException, naming both the expected and the actual class, when the
        // application object is not CircuitApplication.
        val appComponent = if (applicationContext is CircuitApplication) {
            applicationContext.appComponent
        } else {
            throw ClassCastException("Expected value type ${CircuitApplication::class.java.canonicalName}. Actual is ${applicationContext?.javaClass?.canonicalName}")
        }
        val component = appComponent as AppComponent
        // The provider is created on first use and cached in the component.
        var dependencyProvider = component.swipeBarDependencyProvider
        if (dependencyProvider == null) {
            dependencyProvider = AppComponent.ProviderSwitch(component.self, 91)
            component.swipeBarDependencyProvider = dependencyProvider
        }
        swipeBarViewModelFactory = SwipeBarFactoryProvider(dependencyProvider)
        callVideoManager = component.callVideoManager()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent, so the root's layout_ attributes are not applied against the
        // container. The root is cast to SwipeCallAction, and the same view is passed for both
        // binding arguments.
        _binding = inflater.inflate(R.layout.fragment_ncm_swipeactionbar, null, false).run {
            Objects.requireNonNull(this, "rootView")
            val swipeCallAction = this as SwipeCallAction
            SwipeActionBarBinding(swipeCallAction, swipeCallAction)
        }
        return binding.root
    }

    override fun onDestroyView() {
        AppLogger.info("SwipeActionBarFragment", "onDestroyView()")
        super.onDestroyView()
        // Cleared after super; from here, binding throws until the next onCreateView.
        _binding = null
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        when (requestCode) {
            // Handles REQUEST_CODE, which updateIfPermitted uses, and request code 1 alike; any
            // other code goes to the default handling.
            REQUEST_CODE, 1 -> {
                // When something was denied and the system will not show a rationale, the denial
                // message appears and the frame is refreshed without running the pending callback.
                if (!areAllPermissionsGranted(permissions, grantResults) && !shouldShowPermissionRationale(requireActivity())) {
                    showPermissionDeniedMessage(requireActivity())
                    updateSwipeCallFrame()
                    return
                }
                // Nor is it run without the microphone; a refused camera leaves an audio call.
                if (!hasAudioPermission(requireActivity())) {
                    updateSwipeCallFrame()
                    return
                }
                // Example: audio granted but camera denied gives false, so
                // ShowOutgoingDirectCallLambda leaves the video type unchanged.
                videoPermissionGranted = isCameraPermissionGranted(permissions, grantResults)
                // If no callback is set, a granted result does nothing further.
                onPermissionGranted?.invoke()
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.info("SwipeActionBarFragment", "onViewCreated()")
        super.onViewCreated(view, savedInstanceState)
        // Both observers are bound to viewLifecycleOwner, so they stop with the view and are
        // registered again on the next onViewCreated.
        swipeBarViewModel.swipeBarState.observe(viewLifecycleOwner, SwipeActionCallback(this))
        swipeBarViewModel.callFrameEvents.observe(viewLifecycleOwner, CallFrameEventObserver(this))
        with(binding.swipeCallAction) {
            setOnSwipeListener { callAction ->
                swipeBarViewModel.performCallAction(callAction)
            }
        }
    }

    // Swipe call frame management

    var onPermissionGranted: (() -> Unit)? = null
    internal  var videoPermissionGranted = false

    /**
     * Returns true only when checkCallPermissions reports the permissions held, and then refreshes
     * the frame at once. Otherwise nothing is refreshed here, and a result carrying REQUEST_CODE
     * is handled in onRequestPermissionsResult.
     */
    fun updateIfPermitted(): Boolean {
        val hasPermissions = checkCallPermissions(this, REQUEST_CODE)
        return hasPermissions.apply { if (this) updateSwipeCallFrame() }
    }

    internal fun updateSwipeCallFrame() {
        AppLogger.info("SwipeActionBarFragment", "updateSwipeCallFrame()")
        swipeBarViewModel.updateSwipeCallFrame()
    }


    fun updateSwipeCallFrameIfDismissed() {
        // notDismissed is read from the bar view, so this needs a live binding; the frame is
        // refreshed only after the bar was dismissed.
        val dismissed = !binding.swipeCallAction.notDismissed
        if (dismissed) {
            AppLogger.info("SwipeActionBarFragment", "updateSwipeCallFrameIfDismissed()")
            swipeBarViewModel.updateSwipeCallFrame()
        }
    }

    companion object {
        internal const val REQUEST_CODE = 0
    }
}
