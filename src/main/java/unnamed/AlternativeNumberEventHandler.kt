/*
 * Observes the phone number view model's states and applies each one to the alternative number
 * settings fragment. Depending on the state, it sets the description text, shows or hides the soft
 * keyboard, updates the toggle, fills the number field, refreshes the number list, sets the text
 * color, shows an error toast or calls the host activity's completion callback. Null states are
 * ignored, and each branch works directly on the fragment's binding, adapter or activity.
 */
package unnamed

import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.settings.alternative.view.AlternativeNumberSettingsFragment
import androidx.lifecycle.Observer

class AlternativeNumberEventHandler(val settingsFragment: AlternativeNumberSettingsFragment) : Observer<PhoneNumberViewModel.ViewState> {

    override fun onChanged(viewState: PhoneNumberViewModel.ViewState?) {
        viewState?.let {
            when (viewState) {
                PhoneNumberViewModel.ViewState.IdleState -> {
                    settingsFragment.binding.alternativeNumberDescription.text = settingsFragment.getString(R.string.res_IncomingCallsBackupNumberFooter_OSBiz)
                }
                PhoneNumberViewModel.ViewState.DoneState -> {
                    AppLogger.info("AlternativeNumberSettingsFragment", "showKeyboard")
                    // The service is looked up by the "input_method" name. A non-null result of
                    // another type throws ClassCastException, and a null result makes the !! below
                    // throw NullPointerException.
                    val systemService = settingsFragment.requireContext().getSystemService("input_method")
                    val inputMethodManager = if (systemService != null) {
                        systemService as? InputMethodManager
                                ?: throw ClassCastException("Expected value type ${InputMethodManager::class.java.canonicalName}. Actual is ${systemService.javaClass.canonicalName}")
                    } else {
                        null
                    }
                    inputMethodManager!!.showSoftInput(settingsFragment.binding.textViewAlternativeNumber, InputMethodManager.SHOW_IMPLICIT)
                }
                PhoneNumberViewModel.ViewState.LoadingState -> {
                    settingsFragment.hideKeyboard()
                }
                PhoneNumberViewModel.ViewState.EmptyState -> {
                    // The hosting activity has to implement the fragment's callback
                    val activity = settingsFragment.activity
                    // A null activity also lands in the exception branch, and the message then
                    // reports the actual type as null.
                    val callback = activity as? AlternativeNumberSettingsFragment.Callback
                            ?: throw ClassCastException("Expected value type ${AlternativeNumberSettingsFragment.Callback::class.java.canonicalName}. Actual is ${activity?.javaClass?.canonicalName}")
                    callback.onCompleted()
                }
                is PhoneNumberViewModel.ViewState.ToggleState -> {
                    settingsFragment.apply {
                        binding.apply {
                            toggleAlternativeNumber.isChecked = viewState.enabled
                            // The off label shows only while the toggle is disabled; when it is
                            // enabled, the toggle text is emptied.
                            toggleAlternativeNumber.text = if (!viewState.enabled) getString(R.string.res_Off) else ""
                            // GONE removes the number field from the layout rather than only
                            // making it invisible.
                            textViewAlternativeNumber.visibility = if (viewState.enabled) View.VISIBLE else View.GONE
                        }
                    }
                }
                is PhoneNumberViewModel.ViewState.NumberState -> {
                    settingsFragment.apply {
                        binding.apply {
                            textViewAlternativeNumber.apply {
                                // Clearing the field and then appending replaces its whole content
                                // with the number.
                                setText("")
                                append(viewState.number)
                                // The flag controls both editability and visibility, and focus is
                                // requested either way.
                                isEnabled = viewState.flag
                                visibility = if (viewState.flag) View.VISIBLE else View.GONE
                                requestFocus()
                            }
                            // As in the toggle state, the off label appears only when the flag is
                            // false.
                            toggleAlternativeNumber.text = if (!viewState.flag) getString(R.string.res_Off) else ""
                        }
                    }
                }
                is PhoneNumberViewModel.ViewState.NumberListState -> {
                    // With no adapter set, the list update is skipped; otherwise the contents are
                    // replaced and the adapter is told to redraw.
                    settingsFragment.numberAdapter?.apply {
                        clear()
                        addAll(viewState.numbers)
                        notifyDataSetChanged()
                    }
                }
                is PhoneNumberViewModel.ViewState.CountState -> {
                    settingsFragment.binding.apply {
                        // The count goes straight into setTextColor, so it is read as a color int,
                        // not as a number of items.
                        textViewAlternativeNumber.setTextColor(viewState.count)
                    }
                }
                is PhoneNumberViewModel.ViewState.ErrorState -> {
                    // The activity serves as the toast's context.
                    Toast.makeText(settingsFragment.activity, viewState.message, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

}
