/*
 * Reads a JSON error body and returns the string value of its top-level "message" field. If the
 * object has no such field, it returns an empty string.
 */
package com.briritia.taxi10driver.utils.exceptions.http.parsers

import android.util.JsonReader
import com.briritia.taxi10driver.utils.exceptions.http.ExceptionResponseParser
import java.io.IOException
import java.io.StringReader

class ForbiddenResponseParser : ExceptionResponseParser {

    companion object {
        const val EXCEPTION_CAUSE_STRING_NAME = "message"
    }

    @Throws(IOException::class)
    override fun parse(response: String): String {
        return tryToParseResponse(JsonReader(StringReader(response)))
    }

    @Throws(IOException::class)
    private fun tryToParseResponse(responseReader: JsonReader): String {
        responseReader.beginObject()

        while (responseReader.hasNext()) {

            // Any other field is skipped whole, so nested objects or arrays before "message" don't
            // break the walk, and the first matching name wins.
            if (responseReader.nextName() == EXCEPTION_CAUSE_STRING_NAME) {
                return responseReader.nextString()
            }

            responseReader.skipValue()
        }

        return ""
    }

}
