package unnamed

import com.torrovo.circuit.ncm.signin.login.ApplicableClient
import com.torrovo.circuit.ncm.signin.login.ProviderType

/**
 * Data transfer object class (DTO class)
 *
 * Note, `Data` classes in  Kotlin have the following benefits:
 *  The compiler automatically derives the following members from all properties declared in the primary constructor:
 *  1.  equals()/hashCode() pair;
 *  2.  toString() of the form "User(name=John, age=42)";
 *  3.  componentN() functions corresponding to the properties in their order of declaration;
 *  4.  copy() function.
 *  If any of these functions is explicitly defined in the class body or inherited from base types, then it is not generated.
 */
data class LoginProvider(@q32("providerId") val providerId: String,
                         @q32("displayName") val displayName: String,
                         @q32("description") val description: String?,
                         @q32("applicableClients") val applicableClients: List<ApplicableClient>,
                         @q32("type") val type: ProviderType
)
