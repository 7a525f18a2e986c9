package unnamed

/**
 * Email domains whose users sign in through their company login without a lookup. This
 * deployment has none.
 */
val SSO_EMAIL_DOMAINS: Set<String> = emptySet()

/** Whether the email's domain signs in through the company login without a lookup. */
fun isSsoEmail(email: String): Boolean = email.substringAfter('@', "").lowercase() in SSO_EMAIL_DOMAINS

/** The three texts one after the other, e.g. email, separator and server address. */
fun concatThree(first: String, second: String, third: String): String = first + second + third
