/*
 * Event with no data: posting an instance is the whole signal that the order started.
 */
package com.briritia.taxi10driver.screens.detailedorderscreen.models

class StartOrderMessage
