package com.pelratra.android.core.net

import android.net.Uri
import com.pelratra.core.coroutines.CoroutineDispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request

/**
 * Follows the HTTP redirects of a link (e.g. a tracking link) to the address it finally lands on.
 */
class HttpRedirectResolver(
    private val coroutineDispatchers: CoroutineDispatchers,
    private val networkConfig: NetworkConfig,
) {

    /**
     * Returns the address after all redirects, or null when the last answer is not a success.
     */
    suspend fun getFinalUri(uri: Uri): Uri? = withContext(coroutineDispatchers.io) {
        val client = networkConfig.provideOkHttpClient(isRedirectsFollowed = true)
        val request = Request.Builder().url(uri.toString()).build()
        client.newCall(request).execute().use { response ->
            if (response.isSuccessful) Uri.parse(response.request.url.toString()) else null
        }
    }
}
