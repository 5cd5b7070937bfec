/*
 * Polls logcat for this process's lines. readOnce dumps the buffer through a logcat child process
 * and keeps the matching lines. readLogCat wraps each read in a Result and emits it on the io
 * dispatcher until the collector cancels, pausing between reads.
 */
package com.pelratra.android.admin.debuginfo

import android.os.Process
import com.pelratra.android.core.util.Logger.warn
import com.pelratra.core.coroutines.CoroutineDispatchers
import java.io.IOException
import java.io.InputStreamReader
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class LogcatRepositoryImpl(
    private val dispatchers: CoroutineDispatchers
) : LogcatRepository {

    companion object {
        private val PROCESS_ID = Process.myPid().toString()
    }

    /**
     * Reads all logcat entries for the current process.
     */
    internal fun readOnce(): String {
        return try {
            // logcat process
            val process = Runtime.getRuntime().exec(arrayOf("logcat", "-d", "-v", "threadtime"))

            try {
                InputStreamReader(process.inputStream, Charsets.UTF_8).buffered().use { reader ->
                    reader.readLines()
                        .filter { line -> line.trimStart().split(Regex("\\s+")).getOrNull(2) == PROCESS_ID }
                        .joinToString("\n")
                }
            } finally {
                // The child process is destroyed even if reading throws.
                process.destroy()
            }
        } catch (e: IOException) {
            // An IOException yields an empty string, which readLogCat emits as a success.
            warn(message = "reading logcat output failed", throwable = e)
            ""
        }
    }

    override fun readLogCat(refreshIntervalMillis: Long): Flow<Result<String>> = flow {
        while (true) {
            emit(runCatching { readOnce() })
            delay(refreshIntervalMillis)
        }
    }.flowOn(dispatchers.io)
}
