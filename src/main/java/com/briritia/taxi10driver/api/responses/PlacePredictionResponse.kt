/*
 * Holds one suggestion: an id, main and secondary text, and the query.
 */
package com.briritia.taxi10driver.api.responses

data class PlacePredictionResponse(
    val id: Long,
    val main: String,
    val secondary: String,
    val query: String
)
