/*
 * Turns epoch-millisecond timestamps into display strings, choosing the wording by how far each
 * timestamp lies behind the current time. TimePeriod.fromTimestamp sorts a timestamp into one of
 * seven periods. Each formatter maps those periods to labels read from Android string resources,
 * or to SimpleDateFormat patterns built from the locale's LocaleLanguage date prefix and clock
 * pattern. getFormatter picks a formatter by Type, builds it once per Type and Locale, and keeps
 * it in a shared cache. Formatters built without a Context, and the one for Type.DEFAULT, are
 * BasicFormatter instances that use the platform's short date-time format.
 */
package com.torrovo.circuit.common

import android.annotation.SuppressLint
import android.content.Context
import android.text.format.DateUtils
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.threeten.bp.Duration
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import unnamed.StringResources2
import unnamed.TimeFormatter

@SuppressLint("SimpleDateFormat")
object TimestampFormatterFactory {

    /**
     * Selects the formatter class in getFormatter; DEFAULT has no branch of its own and falls
     * through to BasicFormatter, and CALL_SUMMARY and QUESTION_SECTION_TIME both map to
     * TimeOnlyFormatter.
     */
    enum class Type {
        DEFAULT,
        CONVERSATION_FEED,
        CONVERSATION_SELECTOR,
        LIST_DIVIDER,
        PHONE_CALLS,
        MAINTENANCE_ALERT,
        CALL_SUMMARY,
        TOPIC_LISTING_DIVIDER,
        TOPIC_LISTING_REPLY_TIME,
        QUESTION_SECTION_DATE,
        QUESTION_SECTION_TIME
    }

    enum class TimePeriod {
        /**
         * Up to a minute
         */
        LESS_MINUTE,

        /**
         * Less than an hour
         */
        LESS_HOUR,

        /**
         * During same day
         */
        SAME_DAY,

        /**
         * Yesterday
         */
        PREVIOUS_DAY,

        /**
         * Older than yesterday, at most six days ago
         */
        LAST_SIX_DAYS,

        /**
         * Older than six days but during the same year
         */
        OLDER_SIX_DAYS_THIS_YEAR,

        /**
         * Older than six days and in an earlier year
         */
        DEFAULT;

        companion object {
            /** Reference time used instead of the current time when set. */
            internal var currentTime: LocalDateTime? = null
            /**
             * Tests the buckets in order, so the first match wins. For example, with now at Monday
             * 10:00, a Sunday 23:30 timestamp is 10.5 hours old, on a different date, and on now
             * minus one day, so it is PREVIOUS_DAY. A timestamp exactly six days earlier at 10:00
             * is LAST_SIX_DAYS, while one second earlier than that falls to the year check. A
             * future timestamp gives a negative elapsed value and so counts as LESS_MINUTE.
             */
            internal fun fromTimestamp(timestamp: Long): TimePeriod {
                val now = currentTime ?: Instant.now().toLocalDateTime()
                val dateTime = Instant.ofEpochMilli(timestamp).toLocalDateTime()
                // Whole seconds between the two moments; the division truncates, so 59,999 ms
                // counts as 59 seconds.
                val elapsedDuration = Duration.between(dateTime, now).toMillis() / 1000
                return when {
                    elapsedDuration < 60 -> LESS_MINUTE
                    Duration.between(dateTime, now).toMinutes() < 60 -> LESS_HOUR
                    dateTime.toLocalDate() == now.toLocalDate() -> SAME_DAY
                    dateTime.toLocalDate() == now.minusDays(1).toLocalDate() -> PREVIOUS_DAY
                    // The six-day window is measured from the exact time of day, not from calendar
                    // dates.
                    dateTime.plusDays(6) == now || dateTime.plusDays(6)
                        .isAfter(now) -> LAST_SIX_DAYS
                    else -> when (now.year == dateTime.year) {
                        true -> OLDER_SIX_DAYS_THIS_YEAR
                        else -> DEFAULT
                    }
                }
            }
        }
    }

    @SuppressLint("SimpleDateFormat")
    enum class LocaleLanguage(val prefix: String, val timeFormat: String) {
        DE("d. MMM", "H:mm"), //German
        EN("MMM d", "h:mm a"), //English
        GB("d MMM", "h:mm a"), //English-GB
        DEFAULT_LOCALE("MMM d", "H:mm");

        companion object {
            /**
             * Only the language and country codes are read: Locale.UK gives GB, Locale.US gives
             * EN, Locale.GERMANY gives DE, and any other language, such as French, gives
             * DEFAULT_LOCALE.
             */
            fun fromLocale(currentLocale: Locale): LocaleLanguage {
                return when (currentLocale.language) {
                    "en" -> if (currentLocale.country == "GB") GB else EN
                    "de" -> DE
                    else -> DEFAULT_LOCALE
                }
            }
        }
    }

    /**
     * Outer key is Type, inner key is Locale; entries are never removed, so each formatter, and
     * the string labels it read at construction, lives for the rest of the process.
     */
    private val formatterCache = mutableMapOf<Type, HashMap<Locale, TimeFormatter>>()

    fun formatDate(time: Long, dateFormat: DateFormat): String {
        return dateFormat.format(Date(time))
    }

    /**
     * Whichever formatter the first call builds for a given type and locale is returned from then
     * on. A first call without a context therefore stores a BasicFormatter, which later calls that
     * pass a context also receive.
     */
    @JvmStatic
    fun getFormatter(
        type: Type,
        context: Context? = null,
        locale: Locale = Locale.getDefault()
    ): TimeFormatter =
        formatterCache.getOrPut(type) { HashMap() }.getOrPut(locale) {
            if (context != null) when (type) {
                Type.CONVERSATION_FEED -> BaseFormatter.WeekdayFormatter(locale, context)
                Type.CONVERSATION_SELECTOR -> BaseFormatter.MonthYearFormatter(locale, context)
                Type.LIST_DIVIDER -> BaseFormatter.TodayFormatter(locale, context)
                Type.PHONE_CALLS -> BaseFormatter.HoursAgoFormatter(locale, context)
                Type.MAINTENANCE_ALERT -> BaseFormatter.LowerCaseFormatter(locale, context)
                Type.CALL_SUMMARY -> BaseFormatter.TimeOnlyFormatter(locale, context)
                Type.TOPIC_LISTING_DIVIDER -> BaseFormatter.TodayDateFormatter(locale, context)
                Type.TOPIC_LISTING_REPLY_TIME -> BaseFormatter.TimeSuffixFormatter(locale, context)
                Type.QUESTION_SECTION_DATE -> BaseFormatter.DayFormatter(locale, context)
                Type.QUESTION_SECTION_TIME -> BaseFormatter.TimeOnlyFormatter(locale, context)
                else -> BasicFormatter(locale)
            } else BasicFormatter(locale)
        }

    /**
     * Converts through the system default zone unless a zone is given, so every period comparison
     * uses local wall-clock dates.
     */
    fun Instant.toLocalDateTime(zoneId: ZoneId = ZoneId.systemDefault()): LocalDateTime =
        atZone(zoneId).toLocalDateTime()

    /**
     * Resource labels and patterns are read once, in the constructor. Subclass init blocks run
     * after these initialisers, so they can build on datePrefix and timePattern when they replace
     * the var formats.
     */
    private sealed class BaseFormatter(val locale: Locale, context: Context) : TimeFormatter {
        protected val nowLabel = context.getString(StringResources2.res_Now)
        protected val minLabel = context.getString(StringResources2.res_min)
        protected val hourAgoLabel = context.getString(StringResources2.res_HourAgo)
        protected val hoursAgoLabel = context.getString(StringResources2.res_HoursAgo)
        protected val todayLabel = context.getString(StringResources2.res_Today)
        protected val yesterdayLabel = context.getString(StringResources2.res_Yesterday)

        protected val language = LocaleLanguage.fromLocale(locale)

        protected val datePrefix = language.prefix

        protected val timePattern = language.timeFormat


        protected var weekdayFormat = SimpleDateFormat("EEEE", locale)
        protected var dayFormat = SimpleDateFormat("", locale)
        protected var yearFormat = SimpleDateFormat("", locale)
        // For EN this is "h:mm a" (3:05 PM); for DE and DEFAULT_LOCALE it is "H:mm" (15:05).
        protected val clockFormat = SimpleDateFormat(timePattern, locale)
        // Same object as clockFormat, not a copy.
        protected val timeOnlyFormat = clockFormat


        /** Return "HH:mm:ss" if >= 1 hour, "mm:ss" if < 1 hour */
        override fun formatRemaining(time: Long): String {
            val hours = (time / DateUtils.HOUR_IN_MILLIS).toInt()
            val pattern = if (hours > 0) "HH:mm:ss" else "mm:ss"
            val dateFormat = SimpleDateFormat(pattern, Locale.ROOT)
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
            return formatDate(time, dateFormat)
        }

        /** Formats the time depending on how long ago it was. */
        override fun formatElapsed(time: Long): String {
            val now = Date()
            // The minute count comes from the system clock via Date(), while the period comes from
            // fromTimestamp, which honours currentTime when it is set. A timestamp 25 minutes old
            // gives "25 " followed by minLabel.
            val elapsed = Duration.ofMillis(now.time).minusMillis(time)
            return when (TimePeriod.fromTimestamp(time)) {
                TimePeriod.LESS_MINUTE -> nowLabel
                TimePeriod.LESS_HOUR -> "${elapsed.toMinutes()} $minLabel"
                TimePeriod.SAME_DAY -> formatDate(time, clockFormat)
                TimePeriod.PREVIOUS_DAY -> formatYesterday(Date(time))
                TimePeriod.LAST_SIX_DAYS -> formatDate(time, weekdayFormat)
                TimePeriod.OLDER_SIX_DAYS_THIS_YEAR -> formatDate(time, dayFormat)
                TimePeriod.DEFAULT -> formatDate(time, yearFormat)
            }
        }

        // The base returns only the label; WeekdayFormatter and HoursAgoFormatter add the clock
        // time.
        protected open fun formatYesterday(time: Date): String = yesterdayLabel

        /** Adds the time of day to the weekday, date and 'Yesterday' labels. */
        open class WeekdayFormatter(locale: Locale, context: Context) : BaseFormatter(locale, context) {
            init {
                // Appends the clock to every date pattern. For EN, older dates this year use "MMM
                // d h:mm a", and earlier years use "MMM d, yyyy h:mm a"; DE omits the comma and
                // gives "d. MMM yyyy H:mm".
                weekdayFormat = SimpleDateFormat("EEEE $timePattern", locale)
                dayFormat = SimpleDateFormat("$datePrefix $timePattern", locale)
                yearFormat =
                    SimpleDateFormat(
                        "$datePrefix${if (language == LocaleLanguage.DE) "" else ","} yyyy $timePattern",
                        locale
                    )
            }

            override fun formatYesterday(time: Date) =
                "$yesterdayLabel ${timeOnlyFormat.format(time)}"
        }

        /** Always shows only the time of day. */
        class TimeOnlyFormatter(locale: Locale, context: Context) : WeekdayFormatter(locale, context) {
            /**
             * Skips the period logic entirely, so even a timestamp years old shows only its clock
             * time.
             */
            override fun formatElapsed(time: Long) = formatDate(time, timeOnlyFormat)
        }

        class TodayFormatter(locale: Locale, context: Context) : BaseFormatter(locale, context) {
            init {
                dayFormat = SimpleDateFormat(datePrefix, locale)
                // EN and DEFAULT_LOCALE give "MMM d, yyyy"; GB gives "d MMM yyyy" and DE gives "d.
                // MMM yyyy".
                yearFormat = when (language) {
                    LocaleLanguage.EN, LocaleLanguage.DEFAULT_LOCALE -> SimpleDateFormat(
                        "$datePrefix, yyyy",
                        locale
                    )
                    else -> SimpleDateFormat("$datePrefix yyyy", locale)
                }
            }

            override fun formatElapsed(time: Long): String {
                return when (TimePeriod.fromTimestamp(time)) {
                    // Anything from the current day reads as the today label followed by the clock
                    // time.
                    TimePeriod.LESS_MINUTE, TimePeriod.LESS_HOUR, TimePeriod.SAME_DAY -> "$todayLabel ${formatDate(
                        time, clockFormat
                    )}"
                    TimePeriod.PREVIOUS_DAY -> formatYesterday(Date(time))
                    TimePeriod.LAST_SIX_DAYS -> formatDate(time, weekdayFormat)
                    TimePeriod.OLDER_SIX_DAYS_THIS_YEAR -> formatDate(time, dayFormat)
                    TimePeriod.DEFAULT -> formatDate(time, yearFormat)
                }
            }
        }

        class DayFormatter(locale: Locale, context: Context) : BaseFormatter(locale, context) {
            init {
                dayFormat = SimpleDateFormat("MMM dd", locale)
                yearFormat = SimpleDateFormat("MMM dd, yyyy", locale)
            }

            /**
             * Every period except DEFAULT uses "MMM dd", so a date from last year that is still
             * within six days shows without its year.
             */
            override fun formatElapsed(time: Long): String {
                return when (TimePeriod.fromTimestamp(time)) {
                    TimePeriod.LESS_MINUTE, TimePeriod.LESS_HOUR, TimePeriod.SAME_DAY -> formatDate(
                        time, dayFormat
                    )
                    TimePeriod.PREVIOUS_DAY -> formatDate(time, dayFormat)
                    TimePeriod.LAST_SIX_DAYS -> formatDate(time, dayFormat)
                    TimePeriod.OLDER_SIX_DAYS_THIS_YEAR -> formatDate(time, dayFormat)
                    TimePeriod.DEFAULT -> formatDate(time, yearFormat)
                }
            }
        }

        class TodayDateFormatter(locale: Locale, context: Context) :
            BaseFormatter(locale, context) {

            init {
                // Widens the month to its full name, for example EN "MMMM d" and DE "d. MMMM".
                dayFormat = SimpleDateFormat(datePrefix.replace("MMM", "MMMM"), locale)
                yearFormat = when (language) {
                    in (listOf(LocaleLanguage.GB, LocaleLanguage.DE)) -> SimpleDateFormat(
                        "${datePrefix.replace("MMM", "MMMM")} yyyy",
                        locale
                    )
                    else -> SimpleDateFormat(
                        "${datePrefix.replace("MMM", "MMMM")}, yyyy",
                        locale
                    )
                }
            }

            override fun formatElapsed(time: Long): String {
                return when (TimePeriod.fromTimestamp(time)) {
                    // Returns the bare today label, with no time attached.
                    TimePeriod.LESS_MINUTE, TimePeriod.LESS_HOUR, TimePeriod.SAME_DAY -> todayLabel
                    TimePeriod.PREVIOUS_DAY -> formatYesterday(Date(time))
                    TimePeriod.LAST_SIX_DAYS -> formatDate(time, weekdayFormat)
                    TimePeriod.OLDER_SIX_DAYS_THIS_YEAR -> formatDate(time, dayFormat)
                    TimePeriod.DEFAULT -> formatDate(time, yearFormat)
                }
            }
        }

        class LowerCaseFormatter(locale: Locale, context: Context) : BaseFormatter(locale, context) {
            init {
                dayFormat = SimpleDateFormat(datePrefix, locale)
                // Same instance, so dates from earlier years also show no year.
                yearFormat = dayFormat
            }

            override fun formatElapsed(time: Long): String {
                return when (TimePeriod.fromTimestamp(time)) {
                    // Lowercases with the device default locale, not with this formatter's locale.
                    TimePeriod.LESS_MINUTE, TimePeriod.LESS_HOUR, TimePeriod.SAME_DAY -> todayLabel.lowercase(
                        Locale.getDefault()
                    )
                    TimePeriod.PREVIOUS_DAY -> formatYesterday(Date(time))
                    TimePeriod.LAST_SIX_DAYS -> formatDate(time, weekdayFormat)
                    TimePeriod.OLDER_SIX_DAYS_THIS_YEAR -> formatDate(time, dayFormat)
                    TimePeriod.DEFAULT -> formatDate(time, yearFormat)
                }
            }
        }

        class TimeSuffixFormatter(locale: Locale, context: Context) : BaseFormatter(locale, context) {

            init {
                dayFormat = SimpleDateFormat(datePrefix, locale)
                yearFormat = dayFormat
            }

            /**
             * Adds the clock time to every period except DEFAULT, which shows only the date
             * prefix, with no year and no time, because yearFormat is dayFormat.
             */
            override fun formatElapsed(time: Long): String {
                return when (TimePeriod.fromTimestamp(time)) {
                    TimePeriod.LESS_MINUTE, TimePeriod.LESS_HOUR, TimePeriod.SAME_DAY -> "$todayLabel ${formatDate(
                        time, clockFormat
                    )}"
                    TimePeriod.PREVIOUS_DAY -> "${formatYesterday(Date(time))} ${formatDate(
                        time, clockFormat
                    )}"
                    TimePeriod.LAST_SIX_DAYS -> "${formatDate(time, weekdayFormat)} ${formatDate(
                        time, clockFormat
                    )}"
                    TimePeriod.OLDER_SIX_DAYS_THIS_YEAR -> "${formatDate(
                        time, dayFormat
                    )} ${formatDate(time, clockFormat)}"
                    TimePeriod.DEFAULT -> formatDate(time, yearFormat)
                }
            }
        }

        // Overrides no method, so the base formatElapsed applies, using the plain "EEEE" weekday
        // and the bare clock time for the current day.
        class MonthYearFormatter(locale: Locale, context: Context) : BaseFormatter(locale, context) {
            init {
                yearFormat = SimpleDateFormat("MMM yyyy", locale)
                dayFormat = SimpleDateFormat(LocaleLanguage.fromLocale(locale).prefix, locale)
            }
        }


        class HoursAgoFormatter(private val formatLocale: Locale, context: Context) :
            BaseFormatter(formatLocale, context) {
            init {
                weekdayFormat = SimpleDateFormat("EEEE, $timePattern", formatLocale)
                // DEFAULT_LOCALE gives "MMM d H:mm"; the other languages get a comma, as in EN
                // "MMM d, h:mm a".
                dayFormat = SimpleDateFormat(
                    "$datePrefix${if (language == LocaleLanguage.DEFAULT_LOCALE) "" else ","} $timePattern",
                    formatLocale
                )
                yearFormat = SimpleDateFormat(
                    "$datePrefix, yyyy $timePattern",
                    formatLocale
                )
            }

            override fun formatElapsed(time: Long): String {
                val now = Date()
                val elapsed = Duration.ofMillis(now.time).minusMillis(time)
                val timePeriod = TimePeriod.fromTimestamp(time)
                // Periods under an hour keep the minute wording, so toHours() is between 1 and 5
                // here. The check counts real elapsed hours, so a timestamp three hours old from
                // before midnight also reads as hours ago rather than as yesterday. For example, 3
                // h 10 min gives 3 and hoursAgoLabel.
                if (elapsed.toHours() < 6 && !(timePeriod == TimePeriod.LESS_HOUR || timePeriod == TimePeriod.LESS_MINUTE)) {
                    val label = when (elapsed.toHours()) {
                        1L -> hourAgoLabel
                        else -> hoursAgoLabel
                    }
                    // The label serves as the format pattern, with the hour count as its argument.
                    return String.format(formatLocale, label, elapsed.toHours())
                } else {
                    return when (timePeriod) {
                        TimePeriod.LESS_MINUTE -> nowLabel
                        TimePeriod.LESS_HOUR -> "${elapsed.toMinutes()} $minLabel"
                        TimePeriod.SAME_DAY -> formatDate(time, clockFormat)
                        TimePeriod.PREVIOUS_DAY -> formatYesterday(Date(time))
                        TimePeriod.LAST_SIX_DAYS -> formatDate(time, weekdayFormat)
                        TimePeriod.OLDER_SIX_DAYS_THIS_YEAR -> formatDate(time, dayFormat)
                        TimePeriod.DEFAULT -> formatDate(time, yearFormat)
                    }
                }
            }

            override fun formatYesterday(time: Date) =
                "$yesterdayLabel ${timeOnlyFormat.format(time)}"
        }
    }

    /**
     * Needs no Context, so it is the fallback whenever getFormatter has none.
     */
    open class BasicFormatter(private val locale: Locale) : TimeFormatter {
        override fun formatRemaining(time: Long): String {
            val hours = (time / DateUtils.HOUR_IN_MILLIS).toInt()
            val pattern = if (hours > 0) "HH:mm:ss" else "mm:ss"
            val dateFormat = SimpleDateFormat(pattern, Locale.ROOT)
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
            return formatDate(time, dateFormat)
        }

        override fun formatElapsed(time: Long): String {
            // Builds a new format on each call from the device default locale; only its calendar
            // comes from the given locale, so the pattern does not follow this formatter's locale.
            val dateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT)
            val calendar = Calendar.getInstance(locale)
            dateFormat.calendar = calendar
            return formatDate(time, dateFormat)
        }

    }
}
