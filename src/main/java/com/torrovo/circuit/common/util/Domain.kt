/*
 * Maps each domain constant to a bare host name with no scheme, held in url. The companion object
 * adds a separate flat list of related host names.
 */
package com.torrovo.circuit.common.util

/**
 * Domains and corresponding urls.
 */
enum class Domain(val url: String) {
    YOURCIRCUIT("your-app.example"),
    CIRCUIT("app.example"),
    SIEMENS("customer-one.example"),
    UNIVERGE("customer-two.example"),
    ATOS_SERVICES("partner-services.example"),
    CORA("customer-three.example"),
    PE("customer-four.example");


    companion object {

        @JvmField
        val siemensDomains = listOf("customer-one.example", "ext.customer-one.example", "affiliate-1.example",
                "affiliate-2.example", "affiliate-3.example", "affiliate-4.example", "affiliate-5.example",
                "affiliate-6.example", "affiliate-7.example", "affiliate-8.example", "affiliate-9.example",
                "affiliate-10.example", "affiliate-11.example", "affiliate-12.example", "affiliate-13.example",
                "affiliate-14.example", "affiliate-15.example", "affiliate-16.example", "affiliate-17.example", "affiliate-18.example",
                "affiliate-19.example", "affiliate-20.example", "affiliate-21.example", "affiliate-22.example",
                "affiliate-23.example", "affiliate-24.example", "affiliate-25.example",
                "affiliate-26.example", "affiliate-27.example", "affiliate-28.example",
                "affiliate-29.example", "affiliate-30.example", "affiliate-31.example", "affiliate-32.example",
                "affiliate-33.example", "affiliate-34.example", "affiliate-35.example", "affiliate-36.example")

    }
}
