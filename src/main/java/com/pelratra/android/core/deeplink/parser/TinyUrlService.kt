package com.pelratra.android.core.deeplink.parser

import un.f_2
import un.t_2

internal interface TinyUrlService {
    /**
     * urlHash is the single path segment of a tiny URL.
     */
    @f_2("/a/api/urlshortener/getFullUrl")
    suspend fun expandTinyUrl(@t_2("urlHash") urlHash: String): TinyUrlExpansionResponse
}
