package com.pelratra.android.core.session.interceptor

import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.JsonSyntaxException
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import java.io.IOException

/**
 * Parses the body of a response into an instance of a given class and applies a function on it.
 * The body of the response is preserved by generating a new one from its raw bytes and setting it back to the response.
 *
 * @param parsedClass The class of the instance used for parsing.
 * @param parse The parser function used to extract the parsed class. It should return null if it fails to parse the input.
 * @param inspect The inspection function to be performed on the parsed body.
 * @return The EvaluationResult which encapsulates the response and the inspection result.
 */
@Throws(IOException::class)
fun <T> Response.inspectBody(
        parsedClass: Class<T>,
        parse: (ByteArray) -> T? = { parseWithGson(it, parsedClass) },
        inspect: (T) -> Boolean
): SessionResponseEvaluator.EvaluationResult {
    val body = body
    if (body != null) {
        // Reading the stream consumes the body, so a new body is rebuilt from the same bytes and
        // content type; Retrofit converters downstream read that copy.
        val bytes = body.byteStream().readBytes()
        val updatedResponse = newBuilder()
                .body(bytes.toResponseBody(body.contentType()))
                .build()
        // Parsing works on the copied bytes because the original body is already consumed.
        val parsedBody = parse(bytes)
        // A body that can't be parsed is treated as ok
        val isResponseOk = if (parsedBody != null) inspect(parsedBody) else true
        return SessionResponseEvaluator.EvaluationResult(isResponseOk, updatedResponse)
    } else {
        // A response without a body cannot show a session error, so it passes as ok unchanged.
        return toOkEvaluationResult()
    }
}

// Parse the given bytes with Gson. Returns null if it fails.
private fun <T> parseWithGson(input: ByteArray, parsedClass: Class<T>): T? {
    return try {
        // The two caught Gson exceptions become null, which inspectBody treats as ok; any other
        // exception propagates to the caller.
        Gson().fromJson(input.inputStream().reader(Charsets.UTF_8), parsedClass)
    } catch (e: JsonIOException) {
        null
    } catch (e: JsonSyntaxException) {
        null
    }
}

fun Response.toOkEvaluationResult(): SessionResponseEvaluator.EvaluationResult =
        SessionResponseEvaluator.EvaluationResult(true, this)
