package unnamed

import com.torrovo.circuit.ncm.signin.login.ApplicableClient
import com.torrovo.circuit.ncm.signin.login.ProviderType
import com.google.gson.annotations.SerializedName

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
data class LoginProvider(@SerializedName("providerId") val providerId: String,
                         @SerializedName("displayName") val displayName: String,
                         @SerializedName("description") val description: String?,
                         @SerializedName("applicableClients") val applicableClients: List<ApplicableClient>,
                         @SerializedName("type") val type: ProviderType
)
