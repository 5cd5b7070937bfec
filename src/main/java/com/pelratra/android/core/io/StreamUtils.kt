package com.pelratra.android.core.io

import java.io.InputStream

/**
 * Stream helpers.
 */
object StreamUtils {

    /**
     * Reads the whole stream as UTF-8 text. The stream is left open.
     */
    @JvmStatic
    fun convertStreamToString(inputStream: InputStream): String =
        inputStream.bufferedReader(Charsets.UTF_8).readText()
}
