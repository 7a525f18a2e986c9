/*
 * Builds a user's status text from the mail session, and returns null unless a token has been
 * granted. An out-of-office notice takes precedence over a meeting notice. The wording differs for
 * the local user and for others, and text for others is formatted with their name.
 */
package unnamed

class MeetingStatusManager(
        private val appResources: AppResources,
        private val msalSessionProvider: MsalSessionProvider) {


    /**
     * Returns display text for the meeting status (out of office or in a meeting), or null if there is none.
     */
    fun getMeetingStatus(isLocalUser: Boolean, userName: String = "", meetingId: String? = null): String? {
        AppLogger.info("MsMeetingStatusManager", "getMeetingStatus(): isLocalUser=$isLocalUser")

        if (!msalSessionProvider.isTokenGranted) {
            return null
        }

        // Any non-empty mail-tips reply counts as out of office; the reply content itself is never
        // shown.
        msalSessionProvider.getMailTipsReply(meetingId)?.let {
            if (it.isNotEmpty()) {
                val messageId = if (isLocalUser) StringResourceIds4.res_OutOfOfficeYou else StringResourceIds4.res_OutOfOffice
                val messageText = appResources.getString(messageId)

                return if (isLocalUser) {
                    messageText
                } else {
                    // userName defaults to an empty string, so a caller that omits it gets blank
                    // name text.
                    messageText.format(userName)
                }
            }
        }

        // The schedule text itself goes into the message; for other users it follows the name as
        // the second argument.
        msalSessionProvider.getSchedule(meetingId)?.let {
            if (it.isNotEmpty()) {
                val messageId = if (isLocalUser) StringResourceIds4.res_InMeetingDetailsYou else StringResourceIds4.res_InMeetingDetails
                val messageText = appResources.getString(messageId)

                return if (isLocalUser) {
                    messageText.format(it)
                } else {
                    messageText.format(userName, it)
                }
            }
        }

        return null
    }


}
