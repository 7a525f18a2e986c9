/*
 * Stand-in for a company's identity provider (a SAML IdP), at which the data file's SSO users
 * (those with "ssoProvider") sign in: it holds their passwords ("identityProvider" in the data
 * file), its own sign-in sessions (cookie idp.sess) and the SAML responses it issued, each of which
 * the server's /mobilessologin/callback redeems once. StandInHttpServer serves its pages at /idp/sso.
 */
package com.torrovo.circuit.standin

import com.google.gson.JsonObject
import java.util.Base64
import java.util.UUID

class IdentityProvider(data: JsonObject) {

    val providerId: String? = data["providerId"]?.asString

    private val passwords: Map<String, String> =
        data.getAsJsonObject("passwords")?.entrySet()?.associate { it.key.lowercase() to it.value.asString } ?: emptyMap()

    /** idp.sess token → email */
    private val sessions = HashMap<String, String>()

    /** SAMLResponse value → email */
    private val issued = HashMap<String, String>()

    /** A new IdP session token for the right password, else null. */
    @Synchronized
    fun signIn(email: String, password: String): String? =
        if (passwords[email.lowercase()] == password) UUID.randomUUID().toString().also { sessions[it] = email.lowercase() } else null

    @Synchronized
    fun sessionEmail(token: String?): String? = sessions[token]

    /** A SAML response asserting [email], base64 as it is posted. */
    @Synchronized
    fun issue(email: String): String {
        val xml = "<samlp:Response ID=\"_${UUID.randomUUID()}\"><saml:Issuer>$providerId</saml:Issuer>" +
            "<saml:Assertion><saml:Subject><saml:NameID>$email</saml:NameID></saml:Subject></saml:Assertion></samlp:Response>"
        return Base64.getEncoder().encodeToString(xml.toByteArray()).also { issued[it] = email }
    }

    /** The email that a response issued here asserts; null for any other or a used one. */
    @Synchronized
    fun redeem(samlResponse: String?): String? = issued.remove(samlResponse)

    /** The sign-in form, posting back to /idp/sso. */
    fun loginPage(error: String?): String =
        "<html><body>${if (error != null) "<p id=\"error\">$error</p>" else ""}" +
            "<form method=\"post\" action=\"/idp/sso\"><input name=\"username\">" +
            "<input name=\"password\" type=\"password\"><button type=\"submit\">Sign in</button></form></body></html>"

    /** The page that posts the response to the service's [callback] on load (the input is a child of body). */
    fun postPage(callback: String, samlResponse: String): String =
        "<html><body onload=\"document.forms[0].submit()\">" +
            "<input type=\"hidden\" name=\"SAMLResponse\" value=\"$samlResponse\" form=\"saml\">" +
            "<form id=\"saml\" method=\"post\" action=\"$callback\"></form></body></html>"
}
