package com.briritia.taxi10driver

import java.net.URI
import stub.server.StubServer

/**
 * The server stand-in for the tests, started once per test JVM on the ports that surefire's
 * taxi.baseUrl and taxi.socketUrl name, and reset to its seed data by each test.
 */
object TestServer {

    val server: StubServer by lazy {
        StubServer.start(
            URI(System.getProperty("taxi.baseUrl")).port,
            URI(System.getProperty("taxi.socketUrl")).port
        )
    }

    fun reset(): StubServer = server.apply { reset() }
}
