/*
 * Trip feature with an id and a nullable name; all-default parameters also give it a no-argument
 * constructor.
 */
package com.briritia.taxi10driver.repositories.driver.models

data class TripFeature(var id: Long = 0,
                       var name: String? = null)
