/*
 * Holds a nullable server time as a Long.
 */
package com.briritia.taxi10driver.api.responses

class ServerTimeResponse {
    var servertime: Long? = null
}
