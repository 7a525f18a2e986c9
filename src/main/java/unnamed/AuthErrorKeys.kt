/*
 * Holds one fixed list of six string keys, each prefixed res_auth_, in a singleton object.
 */
package unnamed

object AuthErrorKeys {

    val ERROR_KEYS: List<String> = listOf(
        "res_auth_AccountDeactivated",
        "res_auth_AccountDisabled",
        "res_auth_AccountLocked",
        "res_auth_CredentialExpired",
        "res_auth_InvalidNewPassword",
        "res_auth_LicenseNotAvailable"
    )
}
