package com.torrovo.circuit.fragments

import com.torrovo.circuit.fragments.PasswordValidator.ValidationResult
import com.torrovo.circuit.ui.widgets.PasswordEditText

/*
 * The rules a new password breaks, as the change password screen reads them: the validator's
 * results in the order of the server's flags (PasswordValidator.ruleFor). No list (none yet) breaks
 * no rule.
 */

/** Shorter than the policy's minimum length. */
val List<ValidationResult>?.lengthError: Boolean get() = contains(ValidationResult.RuleFailureOne)

/** Contains the user's first or last name, or the name part of the email address. */
val List<ValidationResult>?.nameError: Boolean
    get() = contains(ValidationResult.RuleFailureTwo) || contains(ValidationResult.RuleFailureThree)

/** Lacks a lower-case letter, an upper-case letter or a digit. */
val List<ValidationResult>?.diffCharError: Boolean get() = contains(ValidationResult.RuleFailureFour)

/** Has a character three times in a row. */
val List<ValidationResult>?.sameCharError: Boolean get() = contains(ValidationResult.RuleFailureFive)

/** Is the current password. */
val List<ValidationResult>?.reusedPasswordRuleError: Boolean get() = contains(ValidationResult.RuleFailureSix)

/** Contains a space. */
val List<ValidationResult>?.spaceError: Boolean get() = contains(ValidationResult.RuleFailureSeven)

/** Breaks a rule the screen has no line for. */
val List<ValidationResult>?.newPasswordError: Boolean get() = contains(ValidationResult.RuleFailureEight)

private fun List<ValidationResult>?.contains(rule: ValidationResult): Boolean = this?.contains(rule) == true

/** The key of the message the result screen shows for a failed change. */
val ChangePasswordViewModel.ChangePasswordState.Failed.errorMessage: String get() = "res_ChangePasswordFailed"

/** The typed password (PasswordEditText.getString). */
val PasswordEditText.string: String get() = getString()
