/*
 * Holds a fixed, read-only list of thirteen host names in a singleton object.
 */
package unnamed

object ServerHosts {

    /**
     * Entries are bare host names with no scheme, port or path, kept in declaration order.
     */
    val HOSTS = listOf(
        "beta.teamchat.example",
        "teamchat-sandbox.example",
        "ti.teamchat-sandbox.example",
        "na.hosted-teamchat.example",
        "eu.hosted-teamchat.example",
        "connect.teamchat.partner-services.example",
        "uc.agency-one.example",
        "teamchat.agency-two.example",
        "partner.teamchat.customer-one.example",
        "teamchat.customer-one.example",
        "partner.teamchat-test.customer-one.example",
        "teamchat-test.customer-one.example",
        "ci01.vendor.example"
    )
}
