/*
 * Builds Gson instances that convert LocalDateTime, LocalDate and URL values through dedicated
 * adapters, and each create() call builds and configures a new Gson.
 */
package com.pelratra.android.core.io

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.pelratra.core.network.jsonadapters.LocalDateTimeTypeAdapter
import com.pelratra.core.network.jsonadapters.LocalDateTypeAdapter
import com.pelratra.core.network.jsonadapters.UrlTypeAdapter
import java.net.URL
import java.time.LocalDate
import java.time.LocalDateTime

class DefaultGsonFactory : GsonFactory {

    override fun create(): Gson = GsonBuilder()
        .registerTypeAdapter(LocalDateTime::class.java, LocalDateTimeTypeAdapter("yyyy-MM-dd'T'HH:mm:ss"))
        .registerTypeAdapter(LocalDate::class.java, LocalDateTypeAdapter())
        .registerTypeAdapter(URL::class.java, UrlTypeAdapter())
        .create()
}
