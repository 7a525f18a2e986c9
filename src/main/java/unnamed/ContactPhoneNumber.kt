/*
 * Pairs a phone number with its PhoneType; toString prints both fields.
 */
package unnamed

import com.torrovo.circuit.exchangeonline.PhoneType

data class ContactPhoneNumber(val number: String, val type: PhoneType) {
    override fun toString(): String = "Phone(number=$number, type=$type)"
}
