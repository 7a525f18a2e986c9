/*
 * Returns a new list of only the users that have at least one phone number, keeping their input
 * order.
 */
package unnamed

import net.mirivio.protobuf.user.User
import rx.functions.Func1

/**
 * This function does not modify the original list.
 */
class PhoneNumberUserFilter<T, R> : Func1<List<User>, List<User>> {
    /**
     * Users whose phoneNumbers is null or empty are skipped, so an empty input gives an empty
     * list.
     */
    override fun call(users: List<User>): List<User> {
        return ArrayList<User>().apply {
            var index = 0

            val length = users.size
            while (index < length) {
                val u =users[index]
                if (!u.phoneNumbers.isNullOrEmpty()) {
                    add(u)
                }
                index += 1
            }

        }
    }

    companion object {
        val instance: PhoneNumberUserFilter<Any?, Any?> = PhoneNumberUserFilter()
    }
}
