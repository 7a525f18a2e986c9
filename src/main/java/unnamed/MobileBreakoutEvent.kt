/*
 * UI result carrying a phone number, a user name and a flag, copied from the Triple base into
 * read-only properties.
 */
package unnamed

class MobileBreakoutEvent(
    phoneNumber: String,
    userName: String,
    flag: Boolean
) : UiResult.Triple<String, String, Boolean>(phoneNumber, userName, flag) {
    val phoneNumber: String
    val userName: String
    val flag: Boolean

    init {
        this.phoneNumber = data1
        this.userName = data2
        this.flag = data3
    }
}
