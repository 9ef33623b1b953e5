/*
 * Reports whether the driver is online as a single immutable flag.
 */
package com.briritia.taxi10driver.api.responses

data class DriverStatusResponse(
    val online: Boolean
)
