/*
 * Names the trip tariffs; NORMAL is the only value declared.
 */
package com.briritia.taxi10driver.screens.detailedorderscreen.orderinfo

enum class TripTariff {
    NORMAL
}
