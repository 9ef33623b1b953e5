/*
 * Gathers a driver's identity, avatars, balances, car details, trip features and car type. Every
 * field has a default, so an instance can be built with no arguments.
 */
package com.briritia.taxi10driver.api.responses

data class DriverProfileResponse(
    var id: Long? = null,
    var driverNumber: Long? = null,
    var name: String? = null,
    var surname: String? = null,
    var fatherName: String? = null,
    var minAvatar: String? = null,
    var normalAvatar: String? = null,
    var balance: Double? = null,
    var cashlessBalance: Double? = null,
    var birthday: Long? = null,
    var carBrand: String? = null,
    var carNumber: String? = null,
    var phone: String? = null,
    var tripFeatures: List<TripFeaturesResponse>? = null,
    var carType: CarTypeResponse? = null,
    var showUsername: Boolean = false,
    var showSecondPoint: Boolean = false
)
