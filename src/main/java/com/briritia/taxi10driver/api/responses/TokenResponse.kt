package com.briritia.taxi10driver.api.responses

/**
 * Sign-in answer: the access token sent with every later request.
 */
class TokenResponse {
    var token: String = ""
}
