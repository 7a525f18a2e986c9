/*
 * Models a sign-in validation outcome as one of two nested result kinds, each fixing its
 * ValidationResultType and carrying credentials and a datacenter list. The lookup kind also holds
 * the lookup response, and the private constructor keeps other subclasses out.
 */
package unnamed

import com.torrovo.circuit.ncm.signin.email.ValidationResultType
import com.torrovo.circuit.ncm.signin.lookup.LookupResponse

abstract class SignInValidationResult private constructor(
        val type: ValidationResultType,
        val credentials: SignInCredentials,
        val datacenters: List<String>) {

    class SsoResult(credentials: SignInCredentials, datacenters: List<String>) : SignInValidationResult(ValidationResultType.SIEMENS_SSO, credentials, datacenters)

    class LookupResult(credentials: SignInCredentials, datacenters: List<String>, val lookupResponse: LookupResponse) : SignInValidationResult(ValidationResultType.LOOKUP_RESULT, credentials, datacenters)

}
