/*
 * Holds the header name under which the stored access token is sent.
 */
package com.briritia.taxi10driver.retrofit

object HttpHeaders {

    const val ACCESS_TOKEN = "Access-Token"
}
