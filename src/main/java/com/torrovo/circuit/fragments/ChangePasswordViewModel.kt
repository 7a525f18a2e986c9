/*
 * Drives a change-password screen: fetchPasswordLength loads the minimum length from the password
 * policy, and validatePasswordAndChange checks the new password locally before asking the profile
 * service to change it. Results reach the screen only through the observable fields. Rule
 * violations go to passwordErrors, and the service outcome goes to uiState as one of four states.
 */
package com.torrovo.circuit.fragments

import com.torrovo.circuit.call.JsCallException
import com.torrovo.circuit.sdk.model.ChangePasswordResult
import com.torrovo.circuit.sdk.model.Password
import kotlinx.coroutines.launch
import unnamed.AppLogger
import unnamed.BaseViewModel
import unnamed.ConversationUtils
import unnamed.DispatcherProvider
import unnamed.NullSafeMutableLiveData
import unnamed.PasswordManagementService
import unnamed.PasswordPolicy
import javax.inject.Provider
import unnamed.SingleLiveEvent
import unnamed.UserProfileService
import unnamed.ProviderViewModelFactory
import androidx.lifecycle.ViewModelProvider

class ChangePasswordViewModel constructor(
    val userProfileSvc: UserProfileService,
    val passwordManagement: PasswordManagementService,
    val passwordValidator: PasswordValidator,
    dispatchers: DispatcherProvider
) : BaseViewModel(dispatchers) {

    val uiState = SingleLiveEvent<ChangePasswordState>()
    /**
     * Starts at 8 so the screen has a minimum before fetchPasswordLength finishes. A null policy
     * or a failed fetch posts the same 8.
     */
    val passwordLength = SingleLiveEvent<Int>().apply { value = 8 }
    val isLoading = SingleLiveEvent<Boolean>().apply { postValue(false) }
    val eventQueue = NullSafeMutableLiveData()
    val passwordErrors = SingleLiveEvent<List<PasswordValidator.ValidationResult>>()

    sealed class ChangePasswordState {
        object Failed : ChangePasswordState()
        object Unavailable : ChangePasswordState()
        object Rejected : ChangePasswordState()
        object Success : ChangePasswordState()
    }

    /**
     * The rules a new password breaks, as the screen resets them: none (see PasswordErrors.kt for
     * the rule each result stands for).
     */
    class PasswordErrors(results: List<PasswordValidator.ValidationResult> = emptyList()) :
        List<PasswordValidator.ValidationResult> by results

    class Factory(provider: Provider<ChangePasswordViewModel>) :
        ViewModelProvider.Factory by ProviderViewModelFactory(provider)

    companion object {
        private const val TAG = "ChangePasswordViewModel"
    }

    /**
     * Waits for the service result and turns it into a screen state. A JsCallException is logged
     * and treated as no result, so it ends in Failed instead of escaping the caller's coroutine.
     */
    private suspend fun changePassword(
        oldPassword: String,
        newPassword: String
    ): ChangePasswordState {
        AppLogger.i(TAG, "Changing password")

        val result = try {
            ConversationUtils.awaitResultCall<ChangePasswordResult>(
                userProfileSvc.changePassword(
                    Password(oldPassword),
                    Password(newPassword)
                )
            )
        } catch (e: JsCallException) {
            AppLogger.e(TAG, ConversationUtils.getRootCauseMessageUnquoted(e))
            null
        }

        // Map the result by its position in ChangePasswordResult
        return when (result?.ordinal) {
            // For example, ordinal 1 gives Rejected, while a null result from the catch or any
            // ordinal past 2 falls through to Failed.
            0 -> ChangePasswordState.Success
            1 -> ChangePasswordState.Rejected
            2 -> ChangePasswordState.Unavailable
            else -> ChangePasswordState.Failed
        }
    }

    fun fetchPasswordLength() {
        launch {
            try {
                val policy = ConversationUtils.awaitResultCall<PasswordPolicy?>(
                    passwordManagement.getPolicy()
                )
                passwordLength.postValue(policy?.minLength ?: 8)
            } catch (e: Exception) {
                AppLogger.e(TAG, e)
                passwordLength.postValue(8)
            }
        }
    }

    fun validatePasswordAndChange(oldPassword: String, newPassword: String) {
        AppLogger.i(TAG, "Validating password")
        // Clears the previous attempt's errors before the new check starts.
        passwordErrors.postValue(null)

        launch {
            val errors = passwordValidator.validatePassword(newPassword)
            // A null or empty list means every rule passed, and only then is the service called.
            if (errors.isNullOrEmpty()) {
                uiState.postValue(changePassword(oldPassword, newPassword))
            } else {
                passwordErrors.postValue(errors)
            }
            // Runs after either branch, so loading ends whether the password failed locally or the
            // service answered.
            isLoading.postValue(false)
        }
    }
}
