package com.briritia.taxi10driver.api.responses

/**
feature: {
id: "long",
name: "string"
}
 */
data class TripFeaturesResponse(
    var id: Long,
    var name: String
)
