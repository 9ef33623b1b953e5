/*
 * Mutable driver profile holding balances, personal and car details, trip features and display
 * flags. Every property except carType has a non-null default, so an instance made by the
 * no-argument constructor is usable before mapping fills it.
 */
package com.briritia.taxi10driver.repositories.driver.models

import java.util.ArrayList

class DriverModel {
    var id: Long = 0
    var balance: Double = 0.0
    var cashlessBalance: Double = 0.0
    var name: String = ""
    var surname: String = ""
    var fatherName: String = ""
    var birthday: Long = 0
    var driverNumber: Long = 0
    var normalAvatar: String = ""
    var minAvatar: String = ""
    var carBrand: String = ""
    var carNumber: String = ""
    var phone: String = ""
    var tripFeatures: List<TripFeature> = ArrayList()
    /**
     * Stays null until a car type is assigned, so readers must handle its absence.
     */
    var carType: CarType? = null
    var showSecondPoint: Boolean = false
    var showUsername: Boolean = false

}
