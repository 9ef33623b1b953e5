/*
 * Holds one place search suggestion, with id -1 when built empty.
 */
package com.briritia.taxi10driver.repositories.orders.models.place

class PlacePrediction(var id: Long, var main: String?, var secondary: String?, var query: String?) {
    constructor() : this(-1, null, null, null)
}
