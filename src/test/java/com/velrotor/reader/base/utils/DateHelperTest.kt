/*
 * Checks DateHelper's conversions. The compact yyyyMMdd and the dashed yyyy-MM-dd inputs give the
 * same output, text that does not parse comes back unchanged, and "tomorrow" resolves to the day
 * after the current date.
 */
package com.velrotor.reader.base.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test

class DateHelperTest {

    @Test
    fun convertsBothDateFormsAndKeepsUnparseableInput() {
        assertEquals("31.01.2024", DateHelper.convertYYYYMMDD2Format("20240131", "dd.MM.yyyy"))
        assertEquals("31.01.2024", DateHelper.convertYYYYMMDD2Format("2024-01-31", "dd.MM.yyyy"))
        assertEquals("soon", DateHelper.formatDate("soon", "yyyy-MM-dd", "dd.MM.yyyy"))
    }

    @Test
    fun tomorrowIsTheDayAfterToday() {
        // The expected value is built from the current clock. Locale.ROOT keeps the formatted
        // digits independent of the default locale.
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 1) }.time
        assertEquals(SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(tomorrow), DateHelper.getTomorrowsDate())
        assertEquals(SimpleDateFormat("dd.MM.yyyy", Locale.ROOT).format(tomorrow), DateHelper.formatDate("tomorrow", "yyyy-MM-dd", "dd.MM.yyyy"))
    }
}
