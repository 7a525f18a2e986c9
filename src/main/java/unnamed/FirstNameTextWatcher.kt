/*
 * Validates the first-name field after each edit and reports the outcome through the view model's
 * saveEvents. The trimmed text is written to the loaded user, if any, before the checks run. As a
 * result the user holds the new name even when it is invalid.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.userprofile.view.EditProfileFragment

class FirstNameTextWatcher(private val fragment: EditProfileFragment) : TextWatcher {

  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

  override fun afterTextChanged(s: Editable?) {

    val loadedViewProperties = fragment.viewModel
    val startText = s.toString()

    val user = loadedViewProperties.user
    user?.firstName = startText.trim()

    var firstNameIsValid = true
    val errorMessage: String?

    if (startText.isBlank()) {
      firstNameIsValid = false
      errorMessage = loadedViewProperties
        .appResources.getString(R.string.res_ErrorFirstName)
    } else if (startText.length >= loadedViewProperties.textMaxLength) {
      // Length is checked on the untrimmed text and the limit is inclusive: with a textMaxLength
      // of 50, a 50-character entry already fails.
      firstNameIsValid = false
      errorMessage = loadedViewProperties
        .appResources.getString(R.string.res_ErrorFirstNameMaxLength)
    } else {
      errorMessage = null
    }

    val result = EditProfileViewModel.SaveState.SaveSuccess(
        firstNameIsValid, errorMessage
    )

    loadedViewProperties.saveEvents.setValue(result)
  }
}
