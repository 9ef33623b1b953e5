/*
 * Names HTTP status 403, forbidden, for comparing against response codes.
 */
package com.briritia.taxi10driver.retrofit

object HttpResultCodes {

    const val FORBIDDEN = 403
}
