/*
 * Checks a candidate password against the signed-in user's profile and turns the service's answer
 * into ValidationResult objects. It fetches the local user, passes the password with the user's
 * first name, last name and email to the password management service, and reads back a list of
 * nullable boolean flags. Each index whose flag is true becomes one result chosen by ruleFor, so
 * the output keeps the flag order. A missing user, a null response or any exception yields an
 * empty list.
 */
package com.torrovo.circuit.fragments

import com.torrovo.circuit.sdk.model.Password
import com.torrovo.circuit.sdk.model.UserData
import net.mirivio.protobuf.user.User
import unnamed.AppLogger
import unnamed.PasswordManagementService
import unnamed.UserProfileService
import unnamed.awaitResultCall
import unnamed.rootCauseMessageUnquoted

class PasswordValidator(
   private val userProfileService: UserProfileService,
   private val passwordManagement: PasswordManagementService
) {
   sealed class ValidationResult {
      object RuleFailureOne: ValidationResult()
      object RuleFailureTwo: ValidationResult()
      object RuleFailureThree: ValidationResult()
      object RuleFailureFour: ValidationResult()
      object RuleFailureFive: ValidationResult()
      object RuleFailureSix: ValidationResult()
      object RuleFailureSeven: ValidationResult()
      object RuleFailureEight: ValidationResult()
   }

   suspend fun validatePassword(password: String): List<ValidationResult> {

      val flags = try {
         // Returning here ends the whole function with an empty list, and the validation service
         // is never called.
         val localUser: User = userProfileService.getLocalUser().awaitResultCall() ?: return emptyList()
         val userData = UserData(localUser.firstName, localUser.lastName, localUser.emailAddress)
         passwordManagement.validatePassword(Password(password), userData)?.awaitResultCall()
      } catch (e: Exception) {
         AppLogger.error(TAG, e.rootCauseMessageUnquoted)
         null
      }

      // False and null entries are dropped, so [false, true, null, true] gives [RuleFailureTwo,
      // RuleFailureThree].
      return flags.orEmpty().mapIndexedNotNull { index, isValid ->
         if (isValid == true) ruleFor(index) else null
      }
   }

   /**
    * Indexes 0, 1 and 3 through 7 each have their own object, and every other index falls to
    * RuleFailureEight.
    */
   private fun ruleFor(index: Int) = when (index) {
      0x0 -> ValidationResult.RuleFailureOne
      0x1 -> ValidationResult.RuleFailureTwo
      0x3 -> ValidationResult.RuleFailureThree
      0x4 -> ValidationResult.RuleFailureFour
      0x5 -> ValidationResult.RuleFailureFive
      0x6 -> ValidationResult.RuleFailureSix
      0x7 -> ValidationResult.RuleFailureSeven
      else -> ValidationResult.RuleFailureEight
   }

   private companion object { private const val TAG = "PasswordValidator" }
}
