package unnamed

import com.torrovo.circuit.common.util.Domain
import com.torrovo.circuit.common.util.Server

/**
 * Email domains whose users sign in through their company login without a lookup. This
 * deployment has none.
 */
val SSO_EMAIL_DOMAINS: Set<String> = emptySet()

/** Whether the email's domain signs in through the company login without a lookup. */
fun isSsoEmail(email: String): Boolean = email.substringAfter('@', "").lowercase() in SSO_EMAIL_DOMAINS

/** [isSsoEmail] under the name the reset password screen uses: such a user's password is reset by the company. */
fun wrapEmail(email: String): Boolean = isSsoEmail(email)

/**
 * The servers that host the users of an email domain: those of the company whose domain it is,
 * else the public data centers.
 */
fun getServersForDomain(emailDomain: String): List<Server> {
    val domain = emailDomain.removePrefix("@").lowercase()
    val company = Domain.values().firstOrNull { it.url == domain }
        ?: Domain.SIEMENS.takeIf { domain in Domain.siemensDomains }
        ?: Domain.YOURCIRCUIT
    return Server.values().filter { it.parent == company }
}

/** The three texts one after the other, e.g. email, separator and server address. */
fun concatThree(first: String, second: String, third: String): String = first + second + third
