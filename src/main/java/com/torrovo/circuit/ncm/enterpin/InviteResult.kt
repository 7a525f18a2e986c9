/*
 * Carries an invite's state: started while pending, then success, or failure with error text.
 */
package com.torrovo.circuit.ncm.enterpin

import androidx.annotation.Keep

@Keep
class InviteResult(
    val isStarted: Boolean = false,
    val isSuccess: Boolean = false,
    val errorString: String = ""
)
