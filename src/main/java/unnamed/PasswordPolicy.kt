/*
 * Gson-mapped policy whose only field, minLength, is read from the JSON key minLength and stays
 * null when that key is absent. Equality and hash depend only on minLength, and a null value
 * hashes to 0.
 */
package unnamed

import com.google.gson.annotations.SerializedName

 class PasswordPolicy {

    @SerializedName("minLength")
    var minLength: Int? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PasswordPolicy) return false

        if (minLength != other.minLength) return false

        return true
    }

    override fun hashCode(): Int {
        return minLength?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "PasswordPolicy(minLength=$minLength)"
    }


}
