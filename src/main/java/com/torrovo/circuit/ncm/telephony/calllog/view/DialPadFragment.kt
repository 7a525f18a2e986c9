/*
 * Runs a dial pad that sends every key, delete-button and digit-field click to DialPadViewModel as
 * a view id. Observers on the view model's buttonActions, feedback and commands streams then
 * update the digits field. The view model comes from a factory that onAttach takes from
 * CircuitApplication, so viewModel must not be read before attach. The typed number survives
 * recreation: onStop writes it to savedState, and onViewCreated reads it back only when
 * savedInstanceState is non-null. Back presses and the toolbar's navigation icon both end in
 * removeFragment.
 */
package com.torrovo.circuit.ncm.telephony.calllog.view

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.ui.widgets.DialPadKey
import unnamed.DialPadClickListener
import unnamed.AppLogger
import unnamed.ChoiceDialogFragment
import unnamed.DialPadEventObserver
import unnamed.DialPadObserver
import unnamed.DialPadStateObserver
import unnamed.DialPadViewModelFactory
import unnamed.FragmentDialpadBinding
import unnamed.IntentExtras
import unnamed.getBooleanArgumentOrFalse
import unnamed.getStringArgumentOrEmpty
import unnamed.isAllPermissionsGranted
import unnamed.removeFragmentWithAnimation

/**
 * [Fragment] subclass for entering digits to make a new call.
 */
class DialPadFragment : Fragment(), DialPadKey.OnKeyPressedListener, View.OnClickListener, View.OnLongClickListener {

    /**
     * Assigned in onAttach; reading viewModel before then throws
     * UninitializedPropertyAccessException from this lateinit.
     */
    lateinit var dialPadViewModelFactory: DialPadViewModelFactory.Factory

    /**
     * The viewModels delegate is lazy, so the factory lambda runs only on the first read of
     * viewModel, after onAttach has set the factory.
     */
    private val viewModelDelegate = viewModels<DialPadViewModel> { dialPadViewModelFactory.create(this, null) }

    val viewModel: DialPadViewModel
        get() {
            return viewModelDelegate.value
        }

    private var _binding : FragmentDialpadBinding? = null
    /**
     * requireNotNull throws IllegalArgumentException if this is read before onCreateView or after
     * onDestroyView.
     */
    val binding get() = requireNotNull(_binding)

    companion object {
        fun newInstance(
            phoneNumber: String? = null,
            isTransferCallAction: Boolean = false,
            isAddingPhoneNumberToCall: Boolean = false
        ) = DialPadFragment().apply {
            // All three keys are always written, even when left at their defaults, so a null
            // phoneNumber is stored as a null entry.
            arguments = bundleOf(
                IntentExtras.phoneNumber to phoneNumber,
                IntentExtras.isTransferCallAction to isTransferCallAction,
                IntentExtras.isAddingPhoneNumberToCall to isAddingPhoneNumberToCall
            )
        }

        // Sends a synthetic ACTION_DOWN for keyCode to the digits field, as if it were typed
        // there.
        fun simulateKeyPress(dialPadFragment: DialPadFragment, keyCode: Int) {
            dialPadFragment.binding.dialpadDigits.apply {
                onKeyDown(keyCode, KeyEvent(KeyEvent.ACTION_DOWN, keyCode))

                // Hide the cursor when it sits at the end of the digits
                val length = length()
                // With "123" and the caret at 3 the cursor is hidden, but with the caret at 1, or
                // with a selection, it stays visible so mid-text editing shows.
                if (length == selectionStart && length == selectionEnd) {
                    isCursorVisible = false
                }
            }
        }

        fun dismissSelf(dialPadFragment: DialPadFragment) {
            //Remove this fragment from host activity
            val activity = dialPadFragment.requireActivity()
            removeFragmentWithAnimation(
                activity,
                dialPadFragment,
                0,
                R.anim.slide_from_top_to_bottom
            )

            // The back stack is popped only if the fragment can still be found under its tag after
            // the animated removal.
            if (dialPadFragment.parentFragmentManager.findFragmentByTag(dialPadFragment.tag) != null) {
                dialPadFragment.parentFragmentManager.popBackStack()
            }
        }
    }

    /**
     * Lazy because requireActivity throws before attach; onCreate is the first place this is read.
     */
    private val backPressDispatcher by lazy { requireActivity().onBackPressedDispatcher }

    /**
     * Any confirming dialog starts the call activity whatever its tag; declining does nothing.
     */
    val dialogListener = object : ChoiceDialogFragment.Listener {
        override fun onPositiveAction(dialogTag: String) {
            viewModel.startCallActivity()
        }

        override fun onNegativeAction(dialogTag: String) {

        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Initialize dependencies
        val applicationContext = context.applicationContext
        // A safe cast, so a foreign Application type ends in a ClassCastException that names both
        // the expected and the actual class.
        val application = applicationContext as? CircuitApplication
            ?: throw ClassCastException(
                "Expected value type " + CircuitApplication::class.java.canonicalName +
                    ". Actual is " + applicationContext?.javaClass?.canonicalName
            )
        dialPadViewModelFactory = application.appComponent.dialPadViewModelFactory()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered with this fragment as lifecycle owner, so the callback is active only while
        // the fragment is started. If child fragments are stacked, the id of the top back stack
        // entry goes to removeFragment; otherwise android.R.id.home goes there, the same id the
        // toolbar's back icon sends.
        backPressDispatcher.addCallback(this) {
            if (childFragmentManager.backStackEntryCount > 0 && isAdded) {
                viewModel.removeFragment(
                    childFragmentManager.getBackStackEntryAt(childFragmentManager.backStackEntryCount - 1).id
                )
            } else {
                viewModel.removeFragment(android.R.id.home)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentDialpadBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        AppLogger.info("DialPadFragment", "onDestroyView")
        super.onDestroyView()
        // Cleared after super so the views can be released; later reads of binding fail.
        _binding = null
    }

    /**
     * Returning true consumes the long click. The digits field returns false after setting Busy,
     * so its own long-press handling still runs.
     */
    override fun onLongClick(v: View): Boolean {
        val id = v.id
        AppLogger.debug("DialPadViewModel", "Long click with id: $id")
        return when (id) {
            R.id.delete_button -> {
                viewModel.feedback.value = DialPadViewModel.Feedback.Idle
                true
            }
            R.id.dialpad_digits -> {
                viewModel.feedback.value = DialPadViewModel.Feedback.Busy
                false
            }
            R.id.dialpad_key_0 -> {
                viewModel.feedback.value = DialPadViewModel.Feedback.Failed
                true
            }
            else -> false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.info("DialPadFragment", "onViewCreated")
        super.onViewCreated(view, savedInstanceState)

        // getView is non-null inside onViewCreated. Ids in digitKeyMap that this layout lacks are
        // skipped by the safe call.
        for (dialPadKey in viewModel.digitKeyMap.keys) {
            getView()?.findViewById<DialPadKey>(dialPadKey)?.apply {
                setOnClickListener(this@DialPadFragment)
                // Only the 0 key reacts to long clicks
                if (id == R.id.dialpad_key_0) {
                    setOnLongClickListener(this@DialPadFragment)
                }
            }
        }

        binding.toolbar.apply {
            // Set the back button icon and click listener
            setNavigationIcon(R.drawable.icon_arrow_back_charcoal25)
            setNavigationOnClickListener {
                viewModel.removeFragment(android.R.id.home)
            }
        }

        binding.dialpadDigits.apply {
            // Starts from the phoneNumber argument, with the caret at the end and hidden.
            setText(getStringArgumentOrEmpty(IntentExtras.phoneNumber))
            // Move the cursor to the end of the text
            setSelection(length(), length())
            isCursorVisible = false
            setOnClickListener(this@DialPadFragment)
            setOnLongClickListener(this@DialPadFragment)
        }

        binding.deleteButton.apply {
            setOnClickListener(this@DialPadFragment)
            setOnLongClickListener(this@DialPadFragment)
        }

        //Call button click listener
        binding.dialButton.setOnClickListener(DialPadClickListener(1, this))

        // Observers are tied to viewLifecycleOwner, so they detach when the view is destroyed,
        // before _binding is cleared.
        viewModel.buttonActions.observe(viewLifecycleOwner, DialPadEventObserver(this, binding.dialpadDigits))
        viewModel.feedback.observe(viewLifecycleOwner, DialPadStateObserver(this, binding.dialpadDigits))
        viewModel.commands.observe(viewLifecycleOwner, DialPadObserver(this, binding.dialpadDigits))

        // On recreation the saved digits replace the argument text set above.
        if (savedInstanceState != null) {
            //Restore phone number if any
            binding.dialpadDigits.setText(viewModel.savedState.get<String>(IntentExtras.phoneNumber) ?: "")
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        // Nothing happens if any permission is denied. Otherwise the dial is retried with
        // isShouldAskPermission false, plus whether the field is empty and the add-to-call
        // argument.
        if (isAllPermissionsGranted(permissions, grantResults)) {
            viewModel.handleDialButtonPressed(
                isShouldAskPermission = false,
                isPhoneEmpty = binding.dialpadDigits.length() == 0,
                shouldAddToCall = getBooleanArgumentOrFalse(IntentExtras.isAddingPhoneNumberToCall)
            )
        }
    }

    override fun onStop() {
        super.onStop()
        // onStop runs before onDestroyView, so binding is still valid here.
        viewModel.savedState[IntentExtras.phoneNumber] = binding.dialpadDigits.text.toString()
    }

    /**
     * Handle button click and delegate to the DialPadViewModel.
     */
    override fun onClick(view: View) {
        // Delete button, digits field and any dial pad key without its own listener share this one
        // id-based dispatch with onKeyPressed.
        viewModel.onButtonClick(view.id)
    }

    /**
     * Handle a dial pad key press and delegate to the DialPadViewModel.
     */
    override fun onKeyPressed(v: View) {
        viewModel.onButtonClick(v.id)
    }
}
