/*
 * Merges two login results into one ErrorResult, preferring any error whose key is in
 * AuthErrorKeys.ERROR_KEYS.
 */
package com.torrovo.circuit.ncm.signin.login

import unnamed.AuthErrorKeys

object ReduceErrorFunction : Function2<LoginObservable.LoginResult, LoginObservable.LoginResult, LoginObservable.LoginResult.ErrorResult> {
    override operator fun invoke(acc: LoginObservable.LoginResult, cur: LoginObservable.LoginResult): LoginObservable.LoginResult.ErrorResult {
        val accError: LoginObservable.LoginResult.ErrorResult? = acc as? LoginObservable.LoginResult.ErrorResult
        val curError: LoginObservable.LoginResult.ErrorResult? = cur as? LoginObservable.LoginResult.ErrorResult

        // The accumulator is checked first, so when both keys are listed, the earlier result
        // survives the reduction.
        if (accError != null && AuthErrorKeys.ERROR_KEYS.contains(accError.errorResId)) {
            return accError
        }

        if (curError != null && AuthErrorKeys.ERROR_KEYS.contains(curError.errorResId)) {
            return curError
        }

        // For example, a SuccessResult accumulator with an unlisted ErrorResult as the current
        // value yields that current error; two non-errors yield a new generic error.
        return accError ?: curError ?: LoginObservable.LoginResult.ErrorResult("res_UnexpectedError")
    }

}
