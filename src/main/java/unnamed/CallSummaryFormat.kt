package unnamed

import android.content.Context
import android.text.format.DateUtils
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import com.torrovo.circuit.R
import net.mirivio.protobuf.user.User

/**
 * A call summary's start or end time: the date and the time of day in [locale], the time in the
 * device's 12- or 24-hour form (e.g. "Mar 3, 2026 10:15 AM").
 */
fun formatCallSummaryTime(timeMillis: Long, locale: Locale, context: Context): String {
    val date = Date(timeMillis)
    val time = if (android.text.format.DateFormat.is24HourFormat(context)) {
        java.text.SimpleDateFormat("HH:mm", locale).format(date)
    } else {
        DateFormat.getTimeInstance(DateFormat.SHORT, locale).format(date)
    }
    return DateFormat.getDateInstance(DateFormat.MEDIUM, locale).format(date) + " " + time
}

/** A call's length as hours, minutes and seconds, e.g. "1:02:03" or "02:03" under an hour. */
fun formatCallDuration(durationMillis: Long, @Suppress("UNUSED_PARAMETER") context: Context): String =
    DateUtils.formatElapsedTime(durationMillis / 1000)

/**
 * The time of a feed row: the time of day for today's rows (e.g. "10:15 AM"), the date before it
 * for older ones (e.g. "Mar 3, 2026 10:15 AM").
 */
fun formatConversationTimestamp(timeMillis: Long, context: Context, locale: Locale): String =
    if (DateUtils.isToday(timeMillis)) {
        android.text.format.DateFormat.getTimeFormat(context).format(Date(timeMillis))
    } else {
        formatCallSummaryTime(timeMillis, locale, context)
    }

/** How many people a call summary names before it sends the reader to the participants list. */
private const val NAMED_CALL_PARTICIPANTS = 10

/**
 * The users a call summary names when the participants overflow: as many as fit beside "You"
 * when the local user took part, else the first ten.
 */
fun takeVisibleUsers(users: List<User>, isLocalUserAffected: Boolean): List<User> =
    users.take(if (isLocalUserAffected) NAMED_CALL_PARTICIPANTS - 1 else NAMED_CALL_PARTICIPANTS)

/**
 * The participants of a call as one line: "You" when the local user took part, the users' names,
 * then the number of guests, e.g. "You, Alice, Bob, 2 Guests"; "…" ends a [consolidated] list,
 * whose full length the participants link shows.
 */
fun buildParticipantNames(
    context: Context,
    users: List<User>,
    anonymousCount: Int,
    isLocalUserAffected: Boolean,
    consolidated: Boolean,
): String {
    val names = mutableListOf<String>()
    if (isLocalUserAffected) names.add(context.getString(R.string.res_You))
    users.mapNotNullTo(names) { it.displayName?.takeIf(String::isNotEmpty) }
    if (anonymousCount > 0) {
        names.add("$anonymousCount ${context.getString(if (anonymousCount == 1) R.string.res_Guest else R.string.res_Guests)}")
    }
    return names.joinToString(", ") + if (consolidated) "\u2026" else ""
}
