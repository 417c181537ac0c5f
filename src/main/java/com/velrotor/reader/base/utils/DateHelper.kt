package com.velrotor.reader.base.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

object DateHelper {

    private const val DAY_PATTERN = "yyyy-MM-dd"
    // A deep link may give this word instead of a date.
    private const val TOMORROW = "tomorrow"

    fun getTodaysDate(): String = SimpleDateFormat(DAY_PATTERN, Locale.ROOT).format(Date())

    fun getTomorrowsDate(): String = SimpleDateFormat(DAY_PATTERN, Locale.ROOT).format(tomorrow())

    /**
     * Reformats a date from one pattern to another, in the app's language. "tomorrow" stands for
     * tomorrow's date; a date that does not match fromPattern is returned as it is.
     */
    fun formatDate(date: String, fromPattern: String, toPattern: String): String = try {
        val parsed = if (date == TOMORROW) tomorrow() else SimpleDateFormat(fromPattern, Locale.ROOT).parse(date)!!
        SimpleDateFormat(toPattern, Locale.getDefault()).format(parsed)
    } catch (e: ParseException) {
        date
    }

    /** A yyyyMMdd date (or yyyy-MM-dd) in the given pattern. */
    fun convertYYYYMMDD2Format(date: String, pattern: String): String =
        formatDate(date.replace("-", ""), "yyyyMMdd", pattern)

    /** A formatter for pattern in the app's language and the device's time zone, so it formats Instants too. */
    fun formatter(pattern: String): DateTimeFormatter =
        DateTimeFormatter.ofPattern(pattern, Locale.getDefault()).withZone(ZoneId.systemDefault())

    private fun tomorrow(): Date = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 1) }.time
}
