/*
 * Routes requests marked with the session-check header through one background consumer, which
 * checks each response and, when the check fails, refreshes the session and retries. intercept
 * picks the first evaluator that accepts the trimmed header value, and unmarked or unmatched
 * requests go straight through. Matched requests become jobs on a bounded channel, and the calling
 * thread blocks until the consumer replies on that job's own channel. Every attempt asks the
 * session guard for a session and rewrites the Cookie header from the cookie jar.
 */
package com.pelratra.android.core.session.interceptor

import com.pelratra.core.coroutines.CoroutineDispatchers
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http.promisesBody

class SessionInterceptor(
    wrappers: List<SessionResponseEvaluator>,
    private val sessionCheckController: SessionGuard,
    private val cookieJar: CookieJar,
    coroutineDispatchers: CoroutineDispatchers,
    unconfinedScope: CoroutineScope
) : Interceptor {

    /**
     * Holds up to 100 pending jobs; once it is full, send in intercept suspends and blocks the
     * calling network thread.
     */
    private val jobChannel = Channel<InterceptingJob>(MAX_JOB_QUEUE_SIZE)
    private val wrappers: List<SessionResponseEvaluator> = wrappers

    init {
        // Jobs are processed one at a time so that session refreshes are not run concurrently
        unconfinedScope.launch(coroutineDispatchers.io) {
            jobChannel.consumeEach { job ->
                job.returnChannel.send(runCatching {
                    processWrappedRequest(job.wrapper, job.chain, job.sessionHeader)
                })
                job.returnChannel.close()
            }
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        return runBlocking {
            // A missing, empty or whitespace-only header yields null, so the request skips session
            // handling.
            val sessionHeader = chain.request().header("x-kayak-session-error-check")?.trim()?.takeUnless { it.isBlank() }
            val wrapper = sessionHeader?.let { wrappers.firstOrNull { it.isCapableFor(sessionHeader) } }
            if (sessionHeader == null || wrapper == null) {
                chain.proceed(
                    chain.request()
                )
            } else {
                val returnChannel = Channel<Result<Response>>()
                jobChannel.send(InterceptingJob(chain, returnChannel, wrapper, sessionHeader))
                // Non-IO failures are wrapped in an IOException, so callers only ever see
                // IOExceptions from this interceptor.
                returnChannel.receive().getOrElse { throw it.wrapped() }
            }
        }
    }

    private fun Throwable.wrapped() = when (this) {
        is IOException -> this
        else -> IOException(this)
    }

    private suspend fun processWrappedRequest(
        wrapper: SessionResponseEvaluator,
        chain: Interceptor.Chain,
        sessionHeader: String
    ): Response {
        var workingCount = 0
        // The marker header is removed before sending, and the first attempt calls the guard with
        // isRetry false.
        var workingRequest = update(chain.request().newBuilder().removeHeader("x-kayak-session-error-check").build(), isRetry = false)
        while (true) {
            val evaluationResult = wrapper.evaluateResponse(chain.proceed(workingRequest), sessionHeader)
            val workingResponse = evaluationResult.updatedResponse
            when {
                evaluationResult.isEvaluationOk -> return workingResponse
                // With MAX_RETRIES at 2 there are at most three sends, and the third failing
                // response is returned unchanged.
                workingCount < MAX_RETRIES -> {
                    // A failed response is closed before the next proceed so that its connection
                    // can be released.
                    if (workingResponse.promisesBody()) {
                        workingResponse.close()
                    }
                    workingCount += 1
                    workingRequest = update(workingRequest, isRetry = true)
                }
                else -> return workingResponse
            }
        }
    }

    private suspend fun update(
        request: Request,
        isRetry: Boolean
    ): Request {
        sessionCheckController.makeSureWeHaveSession(isRetry)
        return updateCookies(request.newBuilder(), request.url)
            .build()
    }

    /**
     * Replaces any existing Cookie header with the jar's cookies for the URL, for example a=1;
     * b=2, and an empty jar gives an empty header value.
     */
    private fun updateCookies(requestBuilder: Request.Builder, url: HttpUrl) = requestBuilder.header(
        COOKIE_HEADER,
        cookieJar.loadForRequest(url).joinToString("; ") { "${it.name}=${it.value}" }
    )


    data class InterceptingJob(
        val chain: Interceptor.Chain,
        val returnChannel: Channel<Result<Response>>,
        val wrapper: SessionResponseEvaluator,
        val sessionHeader: String
    )

    companion object {
        private const val MAX_RETRIES = 2
        private const val MAX_JOB_QUEUE_SIZE = 100
        private const val COOKIE_HEADER = "Cookie"
    }
}
