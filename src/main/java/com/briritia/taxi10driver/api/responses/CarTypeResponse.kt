/*
 * Pairs a car type's numeric id with its name; both are mutable.
 */
package com.briritia.taxi10driver.api.responses

data class CarTypeResponse(
    var id: Long,
    var name: String
)
