/*
 * Holds a list of feature ids that may be null instead of empty.
 */
package com.briritia.taxi10driver.api.requests

data class UpdateTripFeaturesRequest(
    val featureIds: List<Long>?
)
