package com.torrovo.circuit.sdk.model

import androidx.annotation.Keep

/**
 * The user's names and email address, sent with a password so that the password policy can
 * reject one that contains them.
 */
@Keep
class UserData(
    val firstName: String?,
    val lastName: String?,
    val emailAddress: String?
)
