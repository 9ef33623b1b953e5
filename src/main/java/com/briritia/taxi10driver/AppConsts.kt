/*
 * Shared unit conversion factors, plus the date patterns for birthdays and searches.
 */
package com.briritia.taxi10driver

const val SEC_PER_MIN = 60
const val MILLIS_PER_SEC = 1000
const val METERS_PER_KILLOMETER = 1000
const val BIRTHDAY_DATE_FORMAT = "dd-MM-yyyy"
const val SEARCH_DATE_FORMAT = "dd.MM.yyyy"
