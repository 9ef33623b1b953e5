package com.briritia.taxi10driver.screens.drawerfragments.ordersscreen

/**
 * Posted by TaxiService: whether the driver's position could be sent to the server.
 */
class SendLocationToServerResult(val success: Boolean)
