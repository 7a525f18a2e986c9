/*
 * Shows a screen for changing the account password, with a rule list that is coloured by
 * validation errors and a confirm menu item. The user presses confirm, which sets isLoading to
 * true through eventQueue; the isLoading observer then calls validatePasswordAndChange on the view
 * model. The view model reports back through uiState, which navigates to a result screen or marks
 * the fields, and through passwordErrors, which colours the rules. A spinner replaces the confirm
 * item while loading. Typed passwords survive recreation through the saved state Bundle, and the
 * saved state block resumes or re-emits the last result.
 */
package com.torrovo.circuit.fragments

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.BulletSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import javax.inject.Inject
import unnamed.AppLogger
import unnamed.ChangePasswordStateObserver
import unnamed.FragmentChangePasswordBinding
import unnamed.ProgressSpinnerBinding

/**
 * Must be injected in onAttach before viewModel is first read, because the viewModels factory
 * lambda reads the lateinit changePasswordViewModelFactory.
 */
class ChangePasswordFragment : Fragment() {

    internal var binding: FragmentChangePasswordBinding? = null
    /**
     * Throws ClassCastException when binding is null, so it is only usable between onCreateView
     * and onDestroyView.
     */
    private val _binding: FragmentChangePasswordBinding get() = binding.castTo()

    /**
     * Inflated once per view and lent to the confirm menu item as its action view while a change
     * is loading.
     */
    private var spinnerBinding: ProgressSpinnerBinding? = null
    private val _spinnerBinding: ProgressSpinnerBinding get() = spinnerBinding.castTo()

    @Inject
    lateinit var changePasswordViewModelFactory: ChangePasswordViewModel.Factory

    private val inputManager: InputMethodManager by lazy {
        requireContext().getSystemService(Context.INPUT_METHOD_SERVICE)?.castTo<InputMethodManager>()!!
    }

    internal val viewModel: ChangePasswordViewModel by viewModels {
        changePasswordViewModelFactory
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must come before fetchPasswordLength, since that call creates viewModel
        // through the injected factory.
        context.applicationContext.castTo<CircuitApplication>().appComponent.inject(this)
        viewModel.fetchPasswordLength()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_confirm_action, menu)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are not called and there is
        // no confirm item.
        setHasOptionsMenu(true)

        binding = FragmentChangePasswordBinding.inflate(inflater)
        spinnerBinding = ProgressSpinnerBinding.inflate(inflater)

        return _binding.root
    }

    override fun onDestroyView() {
        AppLogger.info("ChangePasswordFragment", "onDestroyView")
        super.onDestroyView()
        // Dropping both bindings lets the views be collected while the fragment is on the back
        // stack; later _binding reads throw.
        binding = null
        spinnerBinding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        AppLogger.info("ChangePasswordFragment", "hideKeyboard")
        inputManager.hideSoftInputFromWindow(_binding.root.windowToken, 0)

        val itemId = item.itemId
        AppLogger.debug("ChangePasswordViewModel", "Item with id $itemId was clicked.")
        // A null isLoading counts as not idle, so confirm is ignored until the view model has set
        // a value.
        val isIdle = viewModel.isLoading.value == false
        if (itemId == R.id.action_confirm && isIdle) {
            // Only the emission matters, not the value: the eventQueue observer reacts by setting
            // isLoading to true, which starts the change.
            viewModel.eventQueue.value = null
            return true
        }
        return false
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // When not loading, the menu rebuilt by invalidateOptionsMenu keeps the plain confirm item
        // inflated from menu_confirm_action.
        if (viewModel.isLoading.value == true) {
            val item = menu.findItem(R.id.action_confirm)
            if (item != null) {
                item.actionView = _spinnerBinding.root
                _spinnerBinding.progressSpinner.visibility = View.VISIBLE
            }
        }
        super.onPrepareOptionsMenu(menu)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The binding may already be null here if the view was destroyed first, so null is stored
        // and restoring falls back to empty text.
        outState.putString(OLD_PASSWORD, binding?.oldPasswordEditText?.string)
        outState.putString(NEW_PASSWORD, binding?.newPasswordEditText?.string)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.info("ChangePasswordFragment", "onViewCreated")
        super.onViewCreated(view, savedInstanceState)

        // Any edit to either field resets every rule colour and field error, so stale errors
        // vanish as soon as the user types.
        _binding.newPasswordEditText.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                updateRuleColors()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        _binding.oldPasswordEditText.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                updateRuleColors()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        viewModel.uiState.observe(viewLifecycleOwner) { changePasswordState ->
            when (changePasswordState) {
                is ChangePasswordViewModel.ChangePasswordState.Success -> {
                    inputManager.hideSoftInputFromWindow(_binding.root.windowToken, 0)
                    val action = PasswordChangeResultFragmentDirections.actionPasswordChangeSuccess(
                            oldPassword = _binding.oldPasswordEditText.string, passwordCreation = false)
                    findNavController().navigate(action)
                    // Resets errors after leaving so a later return to this screen starts with no
                    // rule marked.
                    viewModel.passwordErrors.postValue(ChangePasswordViewModel.PasswordErrors())
                }
                is ChangePasswordViewModel.ChangePasswordState.Failed -> {
                    inputManager.hideSoftInputFromWindow(_binding.root.windowToken, 0)
                    val action = PasswordChangeResultFragmentDirections.actionPasswordChangeFailure(
                            changePasswordState.errorMessage)
                    findNavController().navigate(action)
                    viewModel.passwordErrors.postValue(ChangePasswordViewModel.PasswordErrors())
                }
                // Rejected and Unavailable mark the fields (ChangePasswordStateObserver).
                else -> ChangePasswordStateObserver<ChangePasswordViewModel.ChangePasswordState>(this).onChanged(changePasswordState)
            }
        }

        viewModel.passwordLength.observe(viewLifecycleOwner) { length ->
            setPasswordLengthRule(length)
        }

        // Only sets red on flagged rules; rules return to normal colour only through
        // updateRuleColors when a field is edited.
        viewModel.passwordErrors.observe(viewLifecycleOwner) { passwordErrors ->
            if (passwordErrors.lengthError) {
                setErrorColor(_binding.passwordLengthRule)
            }

            if (passwordErrors.nameError) {
                // A name error marks both the name rule and the email rule.
                setErrorColor(_binding.nameErrorRule)
                setErrorColor(_binding.emailRule)
            }

            if (passwordErrors.diffCharError) {
                setErrorColor(_binding.allTypesOfCharactersRule)
            }

            if (passwordErrors.sameCharError) {
                setErrorColor(_binding.duplicateSameCharRule)
            }

            if (passwordErrors.reusedPasswordRuleError) {
                setErrorColor(_binding.previousPasswordRule)
            }

            if (passwordErrors.spaceError) {
                setErrorColor(_binding.spaceRule)
            }

            if (passwordErrors.newPasswordError) {
                showNewPasswordError()
            }
        }

        viewModel.eventQueue.observe(viewLifecycleOwner) {
            viewModel.isLoading.value = true
        }

        // Every flip of isLoading rebuilds the menu through invalidateOptionsMenu. true starts the
        // change, and false clears the errors. A change that was already loading before the view
        // was recreated is resumed by the saved state block below instead.
        var resumingChange = savedInstanceState != null && viewModel.isLoading.value == true
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading && !resumingChange) {
                viewModel.validatePasswordAndChange(_binding.oldPasswordEditText.string,
                        _binding.newPasswordEditText.string)
                _binding.oldPasswordEditText.clearFocus()
                _binding.newPasswordEditText.clearFocus()
            } else if (!isLoading) {
                viewModel.passwordErrors.value = ChangePasswordViewModel.PasswordErrors()
            }
            // Cleared after the first emission so later presses of confirm start a change
            // normally.
            resumingChange = false

            activity?.invalidateOptionsMenu()
        }

        // Throws ClassCastException if passwordLength has no value yet; the passwordLength
        // observer above keeps the rule current later.
        setPasswordLengthRule(viewModel.passwordLength.value.castTo<Int>())
        _binding.allTypesOfCharactersRule.text = makeBulletText(
                getString(R.string.res_ErrorPasswordRequirement2))
        _binding.duplicateSameCharRule.text = makeBulletText(
                getString(R.string.res_ErrorPasswordRequirement4))
        _binding.nameErrorRule.text = makeBulletText(
                getString(R.string.res_ErrorPasswordRequirement5))
        _binding.emailRule.text = makeBulletText(
                getString(R.string.res_ErrorPasswordRequirement6))
        _binding.spaceRule.text = makeBulletText(
                getString(R.string.res_ErrorPasswordRequirement7))
        _binding.previousPasswordRule.text = makeBulletText(
                getString(R.string.res_ErrorPasswordRequirement8))

        savedInstanceState?.let {
            // Missing or null saved values become empty text.
            val oldPassword = it.getString(OLD_PASSWORD, "")
            val newPassword = it.getString(NEW_PASSWORD, "")
            // Resume a running change, or re-emit the last errors or state so they are shown again
            if (viewModel.isLoading.value == true) {
                viewModel.validatePasswordAndChange(oldPassword, newPassword)
            } else if (viewModel.passwordErrors.value != null) {
                // Assigning the same value makes the passwordErrors observer run again for the new
                // view.
                viewModel.passwordErrors.value = viewModel.passwordErrors.value
            } else if (viewModel.uiState.value != null &&
                    viewModel.uiState.value !is ChangePasswordViewModel.ChangePasswordState.Success) {
                viewModel.uiState.value = viewModel.uiState.value
            }
        }
    }

    /**
     * Resets the color of every rule and clears the errors of both password fields.
     */
    internal fun updateRuleColors() {
        setNormalColor(_binding.passwordLengthRule)
        setNormalColor(_binding.allTypesOfCharactersRule)
        setNormalColor(_binding.duplicateSameCharRule)
        setNormalColor(_binding.emailRule)
        setNormalColor(_binding.spaceRule)
        setNormalColor(_binding.nameErrorRule)
        setNormalColor(_binding.previousPasswordRule)

        _binding.oldPasswordEditText.clearError()
        _binding.newPasswordEditText.clearError()
    }

    /**
     * Shows the general error on the new password field and clears the old password error.
     */
    internal fun showNewPasswordError() {
        // Unlike updateRuleColors, this leaves the rule colours untouched.
        _binding.newPasswordEditText.setError(
                getString(R.string.res_NewPasswordErrorAlert))
        _binding.oldPasswordEditText.clearError()
    }

    /**
     * Set the text color of a TextView to [R.color.light_red].
     */
    internal fun setErrorColor(view: TextView) {
        view.setTextColor(view.context.getColor(R.color.light_red))
    }

    /**
     * Set the text color of a TextView to [R.color.charcoal50].
     */
    private fun setNormalColor(view: TextView) {
        view.setTextColor(view.context.getColor(R.color.charcoal50))
    }

    /**
     * Shows the minimum password length in the password length rule as bullet text.
     */
    private fun setPasswordLengthRule(length: Int) {
        // Example: a length of 8 gives "8 " followed by the requirement 1 text, shown as a bullet.
        val message = length.toString()
        val message2 = resources.getString(R.string.res_ErrorPasswordRequirement1)
        val response = "$message $message2"

        _binding.passwordLengthRule.text = makeBulletText(response)
    }

    /**
     * Creates a spannable bullet text
     */
    private fun makeBulletText(message: String): CharSequence {
        // 20 is the gap width in pixels between the bullet and the text.
        val span = BulletSpan(20)

        val spannable = SpannableString(message)
        spannable.setSpan(span, 0, 0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        return spannable
    }

    companion object {
        /**
         * Bundle keys used by onSaveInstanceState and read back in onViewCreated.
         */
        private const val OLD_PASSWORD: String = "old_password"
        private const val NEW_PASSWORD: String = "new_password"
    }
}

/**
 * Casts the receiver to [T], throwing a [ClassCastException] that names both types otherwise.
 */
private inline fun <reified T> Any?.castTo(): T = this as? T ?: throw ClassCastException(
        "Expected value type ${T::class.java.canonicalName}. Actual is ${this?.javaClass?.canonicalName}")
