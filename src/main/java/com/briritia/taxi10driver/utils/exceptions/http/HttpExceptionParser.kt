/*
 * Picks a parser by the HTTP status code of a Retrofit HttpException and gives it the error body
 * text. If no parser is registered for that code, or there is no response, the cause is an empty
 * string.
 */
package com.briritia.taxi10driver.utils.exceptions.http

import retrofit2.HttpException

class HttpExceptionParser {

    private val parsers = mutableMapOf<Int, ExceptionResponseParser>()

    fun addParser(code: Int, parser: ExceptionResponseParser) {
        // Registering a second parser for the same code replaces the first.
        parsers[code] = parser
    }

    fun getErrorCause(exception: HttpException): String {
        val parser = parsers[exception.code()]

        return if (parser != null && exception.response() != null) {
            parser.parse(exception.response()!!.errorBody()?.string()!!)
        } else {
            ""
        }
    }
}
