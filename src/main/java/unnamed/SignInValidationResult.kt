package unnamed

import com.torrovo.circuit.ncm.signin.email.ValidationResultType
import com.torrovo.circuit.ncm.signin.lookup.LookupResponse

/**
 * The private constructor limits subclasses to the nested ones. Each fixes its own
 * ValidationResultType, so the type always matches the subclass.
 */
abstract class SignInValidationResult private constructor(
        val validationResultType: ValidationResultType,
        val credentials: EmailAddress,
        val datacenters: List<String>) {

    class SiemensSsoResult(credentials: EmailAddress, datacenters: List<String>) : SignInValidationResult(ValidationResultType.SIEMENS_SSO, credentials, datacenters)

    class LookupResult(credentials: EmailAddress, datacenters: List<String>, val lookupResponse: LookupResponse) : SignInValidationResult(ValidationResultType.LOOKUP_RESULT, credentials, datacenters)

}
