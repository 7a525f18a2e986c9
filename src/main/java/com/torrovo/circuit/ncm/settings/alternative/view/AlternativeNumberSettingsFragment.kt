/*
 * Builds the settings screen where the user edits a backup number for incoming calls and switches
 * it on or off, with state held in PhoneNumberViewModel. onAttach prepares the view model factory
 * from the application component. onCreateView requires a TitleHost activity and builds the
 * binding by hand. onViewCreated attaches the text, click, editor and switch listeners and starts
 * observing the view model. Text edits write fields on the view model and push ViewState values
 * into its mutableState. Saving runs through saveNumber, from either the confirm menu action or
 * the keyboard's done action.
 */
package com.torrovo.circuit.ncm.settings.alternative.view

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import unnamed.AlternativeNumberEventHandler
import unnamed.PhoneNumberViewModel
import unnamed.AppComponent
import unnamed.AppLogger
import unnamed.EmailValidator
import unnamed.FragmentAlternativeNumberSettingsBinding

/**
 * Settings screen for the alternative number used for incoming calls.
 */
class AlternativeNumberSettingsFragment : Fragment() {

    /**
     * The activity requirement for this [androidx.fragment.app.Fragment]
     *
     * This interface reflects what we expect to be implemented by the
     * `Activity` instance associated with this [androidx.fragment.app.Fragment].
     */
    interface TitleHost {
        /**
         * Called from onCreateView with the title resource of this screen.
         */
        fun setToolbarTitle(@StringRes titleResId: Int)
    }

    /**
     * Assigned in onAttach. Reading it earlier throws, and that includes the first access of
     * alternativeNumberViewModel.
     */
    lateinit var alternativeNumberViewModelFactory: PhoneNumberViewModel.ViewModelFactory

    /**
     * The view model is created on first access through the factory set in onAttach, and is scoped
     * to this fragment.
     */
    private val alternativeNumberViewModel: PhoneNumberViewModel by viewModels { alternativeNumberViewModelFactory }

    /**
     * Stays null until onViewCreated, which creates it and hands the same instance to the number
     * field. Entries later added to this adapter appear in that field's dropdown.
     */
    var numberAdapter: ArrayAdapter<String>? = null

    private var _binding: FragmentAlternativeNumberSettingsBinding? = null

    /**
     * Binding of the view, available between onCreateView and onDestroyView.
     */
    val binding: FragmentAlternativeNumberSettingsBinding
        get() = requireNotNull(_binding)

    interface Callback {
        fun onCompleted()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val applicationContext = context.applicationContext
        // Throws if the application object is not a CircuitApplication, because the component is
        // only reachable through that type.
        val application = applicationContext as? CircuitApplication
            ?: throw ClassCastException(
                "Expected value type ${CircuitApplication::class.java.canonicalName}. " +
                        "Actual is ${applicationContext?.javaClass?.canonicalName}"
            )

        // The view model provider is created on first use and kept in the component.
        val component = application.appComponent as AppComponent
        // Because the provider is stored back into the component, a fragment attached later reuses
        // it instead of creating another.
        val provider = component.alternativeNumberViewModelProvider
            ?: AppComponent.ProviderSwitch<PhoneNumberViewModel>(component.self, 88)
                .also {
                    component.alternativeNumberViewModelProvider = it
                }
        alternativeNumberViewModelFactory = PhoneNumberViewModel.ViewModelFactory(provider)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_confirm_action, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_confirm -> {
                // Dismiss the keyboard.
                hideKeyboard()
                // Reads the current text of the field, so the confirm action saves whatever is
                // typed even if it was never picked from the list.
                saveNumber(binding.textViewAlternativeNumber.text.toString())
                return true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Sets the title on the hosting activity and creates the view with its [binding].
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val hostActivity = activity
        // onCreateView fails with ClassCastException when the hosting activity does not implement
        // TitleHost.
        val titleHost = hostActivity as? TitleHost
            ?: throw ClassCastException(
                "Expected value type ${TitleHost::class.java.canonicalName}. " +
                        "Actual is ${hostActivity?.javaClass?.canonicalName}"
            )
        titleHost.setToolbarTitle(R.string.res_IncomingCallsBackupNumber)

        // Inflated without a parent. The cast further down requires the layout root to be a
        // LinearLayout.
        val view =
            inflater.inflate(R.layout.fragment_alternative_number_settings, null, false)

        // Each lookup throws with the resource name of the missing ID, so a layout without one of
        // these four views fails here rather than later.
        val alternativeNumberDescription: TextView =
            view.findViewById(R.id.alternative_number_description)
                ?: throw NullPointerException(
                    "Missing required view with ID: "
                        .plus(view.resources.getResourceName(R.id.alternative_number_description))
                )
        val alternativeNumberLabel: TextView =
            view.findViewById(R.id.alternative_number_label)
                ?: throw NullPointerException(
                    "Missing required view with ID: "
                        .plus(view.resources.getResourceName(R.id.alternative_number_label))
                )
        val textViewAlternativeNumber: AutoCompleteTextView =
            view.findViewById(R.id.text_view_alternative_number)
                ?: throw NullPointerException(
                    "Missing required view with ID: "
                        .plus(view.resources.getResourceName(R.id.text_view_alternative_number))
                )
        val toggleAlternativeNumber: SwitchCompat =
            view.findViewById(R.id.toggle_alternative_number)
                ?: throw NullPointerException(
                    "Missing required view with ID: "
                        .plus(view.resources.getResourceName(R.id.toggle_alternative_number))
                )

        // From this point until onDestroyView, the binding getter returns this instance instead of
        // throwing.
        _binding =
            FragmentAlternativeNumberSettingsBinding(
                view as LinearLayout,
                alternativeNumberDescription,
                alternativeNumberLabel,
                textViewAlternativeNumber,
                toggleAlternativeNumber
            )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.info(TAG, "onViewCreated")
        super.onViewCreated(view, savedInstanceState)

        // simple_list_item_1 lays out each suggestion as a single line of text.
        numberAdapter = ArrayAdapter(requireActivity(), android.R.layout.simple_list_item_1)

        // Manage editing of the backup call phone number.
        binding.textViewAlternativeNumber.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    val newText = s.toString()

                    // The raw text is stored, without the '+' that may be added below.
                    alternativeNumberViewModel.overrideNumber = newText

                    // The number is expected to start with '+'.
                    val nonex =
                        if (newText.isNotEmpty() && newText[0] != '+')
                            "+$newText".also {
                                // For example, typing 4912 makes nonex "+4912" and publishes a
                                // NumberState with that number and flag true. Empty text, or text
                                // that already starts with '+', publishes nothing here and leaves
                                // nonex equal to the text.
                                alternativeNumberViewModel.mutableState.value =
                                    PhoneNumberViewModel.ViewState.NumberState(
                                        number = it,
                                        flag = true
                                    )
                            }
                        else newText

                    // Update the filtered list of phone numbers as we go.
                    alternativeNumberViewModel.numbers?.let { numbers ->
                        alternativeNumberViewModel.mutableState.value =
                            PhoneNumberViewModel.ViewState.NumberListState(
                                numbers.filter {
                                    // The filter uses the prefixed text. Empty text matches every
                                    // entry, since any string contains the empty string. No list
                                    // is published while numbers is null.
                                    it.contains(nonex)
                                }
                            )
                    }

                    // The check runs on the unprefixed text. Its result, kept in isEnabled,
                    // decides in saveNumber whether saving is allowed while the switch is on.
                    if (EmailValidator.isValid(newText)) {
                        alternativeNumberViewModel.isEnabled = true

                        alternativeNumberViewModel.mutableState.value =
                            PhoneNumberViewModel.ViewState.CountState(
                                count = alternativeNumberViewModel.appResources.getInteger(R.color.primary)
                            )
                    } else {
                        alternativeNumberViewModel.isEnabled = false

                        alternativeNumberViewModel.mutableState.value =
                            PhoneNumberViewModel.ViewState.CountState(
                                count = alternativeNumberViewModel.appResources.getInteger(R.color.light_red)
                            )
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // No work here.
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // No work here.
                }
            }
        )

        // Tapping the field asks the view model to show the stored numbers.
        binding.textViewAlternativeNumber.setOnClickListener {
            alternativeNumberViewModel.showNumbers()
        }

        // The done action saves the typed text through the same path as the confirm menu item.
        binding.textViewAlternativeNumber.setOnEditorActionListener { textView, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                saveNumber(textView.text.toString())
            }

            // Returning false leaves the action unconsumed, so the editor's default handling of
            // done still runs.
            false
        }

        binding.textViewAlternativeNumber.setAdapter(numberAdapter)

        // Observation is tied to viewLifecycleOwner. It ends with the view, and a new handler is
        // registered each time the view is recreated.
        alternativeNumberViewModel.state.observe(viewLifecycleOwner, AlternativeNumberEventHandler(this))

        // Runs after the listeners and the observer are registered, so state it publishes reaches
        // them.
        alternativeNumberViewModel.restoreAlternativeNumber()

        // Setting the switch to the value isBusy already holds does nothing, so
        // onToggleStateChange runs only on a real change.
        binding.toggleAlternativeNumber.setOnCheckedChangeListener { _, isChecked ->
            if (alternativeNumberViewModel.isBusy != isChecked) {

                // isBusy mirrors the switch, and saveNumber reads it to decide whether the
                // validity check applies.
                alternativeNumberViewModel.isBusy = isChecked
                alternativeNumberViewModel.onToggleStateChange()
            }
        }
    }

    override fun onDestroyView() {
        AppLogger.info(TAG, "onDestroyView")
        // The view is gone by now, and any later read of binding throws.
        super.onDestroyView()

        // Release the binding once the view is gone.
        _binding = null
    }

    /**
     * Save the given phone number.
     *
     * While the alternative number is switched on, an invalid number is not
     * saved and an error is reported instead.
     */
    fun saveNumber(number: String) {
        // With the switch off, the number is saved even if it failed the check in
        // afterTextChanged. With the switch on, only a passing check allows saving.
        if (!alternativeNumberViewModel.isBusy || alternativeNumberViewModel.isEnabled) {
            alternativeNumberViewModel.savePhoneNumber(number)
        } else {
            // The error is published on the same state that the view's observer receives.
            alternativeNumberViewModel.mutableState.value =
                PhoneNumberViewModel.ViewState.ErrorState(
                    message = alternativeNumberViewModel.appResources.getString(R.string.res_UnableToSaveSettings)
                )
        }

        // Move the focus away from the number field.
        binding.alternativeNumberLabel.requestFocus()

        // The confirm menu path already hid the keyboard before calling this, so there the
        // keyboard is hidden twice.
        hideKeyboard()
    }

    /**
     * Hide the onscreen keyboard.
     */
    fun hideKeyboard() {
        AppLogger.info(TAG, "hideKeyboard")

        // getSystemService may return null. A non-null value of another type makes the cast below
        // throw ClassCastException.
        val systemService = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE)
        val manager = if (systemService != null) {
            systemService as? InputMethodManager
                ?: throw ClassCastException(
                    "Expected value type ${InputMethodManager::class.java.canonicalName}. " +
                            "Actual is ${systemService.javaClass.canonicalName}"
                )
        } else {
            null
        }
        // The token comes from the fragment's view, which is null when the fragment has no view.
        // The flags argument 0 requests no extra hiding behaviour.
        manager!!.hideSoftInputFromWindow(view?.applicationWindowToken, 0)
    }

    companion object {
        /**
         * Tag used for every log line of this fragment.
         */
        private const val TAG = "AlternativeNumberSettingsFragment"
    }
}
