/*
 * Lists twelve kinds of phone number, from home and business lines to fax, pager, radio and car.
 */
package com.torrovo.circuit.exchangeonline

enum class PhoneType {
    HOME,
    BUSINESS,
    MOBILE,
    OTHER,
    ASSISTANT,
    HOMEFAX,
    BUSINESSFAX,
    OTHERFAX,
    PAGER,
    RADIO,
    COMPANY,
    CAR
}
