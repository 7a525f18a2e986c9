package com.torrovo.circuit.fragments

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.torrovo.circuit.R

/**
 * The change password screen's ways to its result screen, in the form the navigation library's
 * safe-args plugin generates: after a change (the old password and whether a password was created
 * rather than changed) and after a failure (the message to show).
 */
class PasswordChangeResultFragmentDirections private constructor() {

    private data class ActionPasswordChangeSuccess(
        val oldPassword: String,
        val passwordCreation: Boolean
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_password_change_success

        override fun getArguments(): Bundle =
            bundleOf("oldPassword" to oldPassword, "passwordCreation" to passwordCreation)
    }

    private data class ActionPasswordChangeFailure(val errorMessage: String) : NavDirections {
        override fun getActionId(): Int = R.id.action_password_change_failure

        override fun getArguments(): Bundle = bundleOf("errorMessage" to errorMessage)
    }

    companion object {
        fun actionPasswordChangeSuccess(oldPassword: String, passwordCreation: Boolean): NavDirections =
            ActionPasswordChangeSuccess(oldPassword, passwordCreation)

        fun actionPasswordChangeFailure(errorMessage: String): NavDirections =
            ActionPasswordChangeFailure(errorMessage)
    }
}
