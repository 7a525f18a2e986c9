package com.torrovo.circuit.ncm.signin.login

import com.google.gson.annotations.SerializedName

enum class ProviderType(val type: String) {
    @SerializedName("SAML")
    SAML("SAML"),
    @SerializedName("OPENID")
    OPENID("OPENID"),
    @SerializedName("CREDENTIALS")
    CREDENTIALS("CREDENTIALS"),
    /**
     * OTHER has no SerializedName annotation, unlike the other providers.
     */
    OTHER("OTHER");
}
