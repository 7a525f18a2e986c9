package com.torrovo.circuit.sdk.model

import androidx.annotation.Keep

/**
 * This is a plain class, so instances compare by identity, not by userId or convId.
 */
@Keep
class GuestRegistrationResponse(
    /**
     * User Id
     * @type string
     */
    val userId: String,
    /**
     * The id of the associated conversation
     */
    val convId: String
) {

}
