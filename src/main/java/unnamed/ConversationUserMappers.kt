package unnamed

import net.mirivio.protobuf.user.User
import rx.functions.Func1

/** A conversation's participant as the address a conference invitation is mailed to. */
object ConversationUserMapper : Func1<User, String?> {
    override fun call(user: User): String? = user.emailAddress
}

/** The invitation's recipients: the participants' addresses, without blanks and repeats. */
object ConversationUserListMapper : Func1<List<String?>, List<String>> {
    override fun call(emails: List<String?>): List<String> = emails.filterNotNull().filter { it.isNotBlank() }.distinct()
}
