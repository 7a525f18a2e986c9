package com.torrovo.circuit.ncm.signin.login

import unnamed.RemoteFieldName

enum class ProviderType(val type: String) {
    @RemoteFieldName("SAML")
    SAML("SAML"),
    @RemoteFieldName("OPENID")
    OPENID("OPENID"),
    @RemoteFieldName("CREDENTIALS")
    CREDENTIALS("CREDENTIALS"),
    /**
     * OTHER has no RemoteFieldName annotation, unlike the other providers.
     */
    OTHER("OTHER");
}
