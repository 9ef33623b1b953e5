package com.briritia.taxi10driver.api.responses

/**
 * Carries a connection flag that is false by default and can be set only within the class.
 */
class SocketStatusConnected {

    var connected: Boolean = false
        private set
}
