/*
 * Holds counts of ended and canceled orders, paired for a day, a week and a month.
 */
package com.briritia.taxi10driver.api.responses

data class DriverOrdersStatisticsResponse(
    var endedInDay: Int,
    var canceledInDay: Int,
    var endedInWeek: Int,
    var canceledInWeek: Int,
    var endedInMonth: Int,
    var canceledInMonth: Int
)
