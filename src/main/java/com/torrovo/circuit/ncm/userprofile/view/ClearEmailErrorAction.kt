/*
 * Callable action that hides the email row's validation error by clearing the error text and
 * turning error display off.
 */
package com.torrovo.circuit.ncm.userprofile.view

class ClearEmailErrorAction(private val view: EmailInputView) : () -> Unit {
    override fun invoke() {
        view.textInputLayoutOf().error = null
        view.textInputLayoutOf().isErrorEnabled = false
    }
}
