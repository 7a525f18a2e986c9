/*
 * Lists the three kinds of contact info item: email, number and address.
 */
package com.torrovo.circuit.ncm.userprofile.model

enum class MsContactInfoItemType {
    EMAIL,
    NUMBER,
    ADDRESS
}
