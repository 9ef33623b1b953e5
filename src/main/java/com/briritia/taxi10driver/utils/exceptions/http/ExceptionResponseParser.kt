/*
 * Turns an HTTP error body string into a cause message and may throw IOException.
 */
package com.briritia.taxi10driver.utils.exceptions.http

import java.io.IOException

interface ExceptionResponseParser {

    @Throws(IOException::class)
    fun parse(response: String): String
}
