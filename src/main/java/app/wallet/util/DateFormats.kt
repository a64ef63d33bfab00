/*
 * Helpers that turn date strings and epoch values into millisecond counts, Date objects or
 * formatted text with SimpleDateFormat. Each call builds its own formatter, so calls share no
 * state. When parsing fails, the result is 0, an empty string or null, depending on the helper.
 * Epoch strings are read through parseLongOrZero.
 */
package app.wallet.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone


fun String.parseIsoDateToMillis(): Long {
    // No locale or zone is given, so the text is read in the device's default zone, and the
    // pattern has no zone field.
    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
    return try {
        val date: Date = sdf.parse(this)
        date.time
    } catch (e: ParseException) {
        e.printStackTrace()
        // Text that does not match gives 0, the epoch start, instead of an error.
        0
    }
}

fun String.convertDateFormat(
    patternFrom: String = "yyyy-MM-dd'T'HH:mm:ss",
    patternTo: String = "MM-dd-yyyy hh:mm a",
    fromTimeZone: TimeZone = TimeZone.getDefault()
): String {
    return try {
        // Only the input formatter gets fromTimeZone, while the output uses the device zone, so a
        // time read in UTC prints as the device's local time.
        val formatter = SimpleDateFormat(patternFrom, Locale.getDefault()).apply {
            timeZone = fromTimeZone
        }
        // A null parse result and a ParseException both end as an empty string.
        formatter.parse(this)?.let { date ->
            SimpleDateFormat(patternTo, Locale.getDefault()).format(date)
        }.orEmpty()
    } catch (e: ParseException) {
        ""
    }
}

fun String?.formatMillisInZone(format: String = "EEE dd MMM yyyy", timeZone: TimeZone): String {
    val formatter = SimpleDateFormat(format, Locale.getDefault()).apply {
        this.timeZone = timeZone
    }
    // The receiver is taken as milliseconds, unlike the epoch-second helpers below.
    return formatter.format(Date(this.parseLongOrZero()))
}

fun String?.formatEpochSeconds(format: String = "dd-MM-yyyy hh:mm a"): String {
    val date = epochSecondsToDate()
    return SimpleDateFormat(format, Locale.getDefault()).format(date)
}

fun String?.formatEpochSecondsUtc(format: String = "dd-MM-yyyy hh:mm a"): String {
    val date = epochSecondsToDate()
    val formatter = SimpleDateFormat(format, Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }
    return formatter.format(date)
}

fun formatEpochSecondsUtc(epochSeconds: String?) = epochSeconds.formatEpochSecondsUtc()

private fun String?.epochSecondsToDate(): Date {
    val epochSeconds = this.parseLongOrZero()
    // Multiplying by 1000 gives the milliseconds Date expects, so 60 seconds becomes 60000.
    return Date(epochSeconds * 1000)
}

/**
 * Reads the text in the device's zone and locale; text that does not match the pattern gives null.
 */
fun parseDate(date: String, pattern: String): Date? = try {
    SimpleDateFormat(pattern, Locale.getDefault()).parse(date)
} catch (e: ParseException) {
    null
}

fun Date.formatDate(format: String): String {
    // Locale.ENGLISH keeps month and day names the same whatever the device locale.
    return SimpleDateFormat(format, Locale.ENGLISH).format(this)
}
