/*
 * Reads and writes meta debug cookies through MetaDebugCookieService, with both RxJava Singles and
 * suspend functions over the same calls. The suspend read runs on the IO dispatcher and turns
 * failures into a typed Error result. The Rx read runs on the IO scheduler, rewrites HTTP errors
 * into a message with the status code and sorts cookies by name. saveCookie chains the write with
 * a fresh listCookies, while saveCookieAsSuspend only writes.
 */
package com.pelratra.android.core.cookie.business.impl

import repository.CookieDebugMetaRepository
import cookies.MetaDebugCookieService
import metadebug.MetaDebugCookiesResponse
import metadebug.MetaDebugCookiesResult
import metadebug.SetMetaDebugCookieRequest
import com.pelratra.android.core.cookie.model.debug.MetaDebugCookie
import com.pelratra.android.core.error.IrisErrorParser
import com.pelratra.core.coroutines.CoroutineDispatchers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.Comparator
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx3.await
import retrofit2.HttpException
import schedulers.SchedulersProvider

class MetaDebugCookieRepositoryImpl(
    private val service: MetaDebugCookieService,
    private val schedulersProvider: SchedulersProvider,
    private val dispatchers: CoroutineDispatchers,
    private val irisErrorResponseParser: IrisErrorParser,
) : CookieDebugMetaRepository {
    override suspend fun getMetaDebugCookies(): MetaDebugCookiesResult = withContext(dispatchers.io) {
        try {
            val metaDebugCookies = service.listMetaDebugCookies().await()
            // Unlike listCookies, this result is not sorted by name.
            MetaDebugCookiesResult.Success(
                metaDebugCookies.cookies
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops rather than being reported as an
            // Error result; this catch must come before the general Exception one.
            throw e
        } catch (e: Exception) {
            MetaDebugCookiesResult.Error(irisErrorResponseParser.parseForException(e))
        }
    }

    override fun listCookies(): Single<List<MetaDebugCookie>> = service.listMetaDebugCookies()
        .subscribeOn(schedulersProvider.io())
        .onErrorResumeNext { error ->
            Single.error(
                if (error is HttpException) {
                    // The raw body is only the fallback, and a parsed first error description
                    // takes priority, e.g. a 400 whose parsed error says "Bad name" becomes "Code
                    // 400: Bad name".
                    val errorBody = error.response()?.errorBody()?.string()
                    val errorDescription = irisErrorResponseParser.parse(error)?.errors?.firstOrNull()?.errorDescription
                    val message = if (errorDescription != null) {
                        "Code ${error.code()}: $errorDescription"
                    } else {
                        "Code ${error.code()}: $errorBody"
                    }
                    RuntimeException(message, error)
                } else {
                    // Errors that are not HTTP errors pass through unchanged.
                    error
                }
            )
        }
        .map(MetaDebugCookieListMapper)

    override fun saveCookie(cookie: MetaDebugCookie): Single<List<MetaDebugCookie>> {
        // Null or blank values are sent as null, e.g. "  " becomes null; any other value is sent
        // as is.
        val value = if (cookie.value.isNullOrBlank()) null else cookie.value
        val request = SetMetaDebugCookieRequest(value)
        return service.setMetaDebugCookie(
            cookie.cookieType.apiValue,
            cookie.name,
            request
        )
            .subscribeOn(schedulersProvider.io())
            .andThen(listCookies())
    }

    override suspend fun saveCookieAsSuspend(cookie: MetaDebugCookie) {
        val value = if (cookie.value.isNullOrBlank()) null else cookie.value
        val request = SetMetaDebugCookieRequest(value)
        // await suspends until the write completes and throws its error to the caller unparsed;
        // with no withContext here, the call is not moved to dispatchers.io.
        service.setMetaDebugCookie(
            cookie.cookieType.apiValue,
            cookie.name,
            request
        ).await()
    }

    private object MetaDebugCookieListMapper : Function<MetaDebugCookiesResponse, List<MetaDebugCookie>> {
        private class MetaDebugCookieNameComparator : Comparator<MetaDebugCookie> {
            /**
             * Orders ascending by name using natural ordering, e.g. "a" before "b".
             */
            override fun compare(left: MetaDebugCookie, right: MetaDebugCookie): Int = compareValues(left.name, right.name)
        }

        override fun apply(response: MetaDebugCookiesResponse): List<MetaDebugCookie> {
            // sortedWith returns a new list and is stable, so cookies with equal names keep their
            // response order.
            return response.cookies.sortedWith(MetaDebugCookieNameComparator())
        }
    }
}
