/*
 * Tests how ErrorInfo turns a Retrofit HttpException with a JSON body, or any other exception,
 * into a Cause and a user-facing message from getMessage(context). Server messages come from the
 * body's "message" field, the cause from its "cause" field or from the status code. Network and
 * other failures fall back to a string resource or the exception's own message.
 */
package com.briritia.taxi10driver.utils.errors

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.briritia.taxi10driver.R
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Response
import java.net.UnknownHostException

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ErrorInfoTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Builds the HttpException Retrofit would throw for a response with this status code and JSON
     * body.
     */
    private fun error(code: Int, body: String) = HttpException(
        Response.error<Any>(code, ResponseBody.create(MediaType.get("application/json"), body))
    )

    @Test
    fun forbiddenShowsTheServersMessage() {
        val info = ErrorInfo(error(403, """{"message":"Неверный код"}"""))
        assertEquals("Неверный код", info.getMessage(context))
        // The 403 body carries no "cause", so the cause stays UNKNOWN.
        assertEquals(Cause.UNKNOWN, info.cause)
    }

    @Test
    fun badRequestCarriesTheServersCause() {
        val info = ErrorInfo(error(400, """{"message":"Недостаточно средств","cause":"NO_BALANCE"}"""))
        // On 400, the "cause" string NO_BALANCE maps to the matching Cause value.
        assertEquals(Cause.NO_BALANCE, info.cause)
        assertEquals("Недостаточно средств", info.getMessage(context))
    }

    @Test
    fun unauthorizedIsUnauthorizedWhateverTheBody() {
        // An empty body still gives UNAUTHORIZED, so the cause comes from the 401 status alone.
        assertEquals(Cause.UNAUTHORIZED, ErrorInfo(error(401, "")).cause)
    }

    @Test
    fun noConnectionShowsTheInternetMessage() {
        assertEquals(
            context.getString(R.string.internet_connection_error_message),
            ErrorInfo(UnknownHostException("host")).getMessage(context)
        )
    }

    @Test
    fun otherErrorsKeepTheirOwnMessage() {
        assertEquals("boom", ErrorInfo(IllegalStateException("boom")).getMessage(context))
    }
}
