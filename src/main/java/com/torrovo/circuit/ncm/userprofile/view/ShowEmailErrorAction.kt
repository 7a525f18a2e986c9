/*
 * Callable action that shows the email row's error by setting the layout's error text from a
 * string resource and enabling error display.
 */
package com.torrovo.circuit.ncm.userprofile.view

import com.torrovo.circuit.R

class ShowEmailErrorAction(private val view: EmailInputView) : () -> Unit {
    override fun invoke() {
        view.textInputLayoutOf().error = view.context.getString(R.string.res_ErrorEmail)
        view.textInputLayoutOf().isErrorEnabled = true
    }
}
