/*
 * Shows a sign-in failure's message on the presenter's view, or an empty string when the message
 * is null.
 */
package com.torrovo.circuit.ncm.signin.password

import unnamed.SignInPasswordPresenter

class DoLoginErrorHandler(private val receiver: SignInPasswordPresenter) :
    (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        receiver.view.showError(error.message ?: "")
    }
}
