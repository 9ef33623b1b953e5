/*
 * Formats epoch milliseconds and parses strings with caller-given patterns in the default locale
 * and time zone; parsing throws on text that does not match.
 */
package com.briritia.taxi10driver.utils

import java.text.SimpleDateFormat
import java.util.Date

fun formatBirthdayDate(date: Long, format: String): String {
    val sdf = SimpleDateFormat(format)
    return sdf.format(Date(date))
}

fun stringToDate(date: String, pattern: String): Date =
        SimpleDateFormat(pattern)
                .parse(date)
