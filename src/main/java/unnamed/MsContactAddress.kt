/*
 * Holds a physical contact address with its type; any text part may be null.
 */
package unnamed

import com.torrovo.circuit.exchangeonline.PhysicalAddressType

data class MsContactAddress constructor(val city: String?, val countryOrRegion: String?,
                                        val postalCode: String?, val state: String?,
                                        val street: String?,
                                        val type: PhysicalAddressType) {
	/**
	 * Prints the fields under the name PhysicalAddress instead of the class name.
	 */
	override fun toString(): String =
			"PhysicalAddress(city=$city, countryOrRegion=$countryOrRegion, postalCode=$postalCode, state=$state, street=$street, type=$type)"
}
