/*
 * Carries a phone number and password together as one immutable value.
 */
package com.briritia.taxi10driver.api.requests

data class DriverSignUpRequest(
    val phone: String,
    val password: String
)
