/*
 * Tests HttpExceptionParser, which picks the body parser registered for the response's status code
 * through addParser. Only 403 is registered here, with ForbiddenResponseParser. A status with no
 * parser, or a body without a top-level message, yields an empty string.
 */
package com.briritia.taxi10driver.utils.exceptions.http

import com.briritia.taxi10driver.utils.exceptions.http.parsers.ForbiddenResponseParser
import android.app.Application
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HttpExceptionParserTest {

    private fun error(code: Int, body: String) = HttpException(
        Response.error<Any>(code, ResponseBody.create(MediaType.get("application/json"), body))
    )

    private val parser = HttpExceptionParser().apply { addParser(403, ForbiddenResponseParser()) }

    @Test
    fun forbiddenBodyGivesTheFirstTopLevelMessage() {
        assertEquals(
            "Неверный код",
            parser.getErrorCause(error(403, """{"data":{"message":"inner"},"message":"Неверный код","x":1}"""))
        )
        // A body with no top-level "message" gives an empty string.
        assertEquals("", parser.getErrorCause(error(403, """{"cause":"NO_BALANCE"}""")))
    }

    @Test
    fun codeWithoutParserGivesEmptyText() {
        // No parser is registered for 500, so the body's message is never read.
        assertEquals("", parser.getErrorCause(error(500, """{"message":"boom"}""")))
    }
}
