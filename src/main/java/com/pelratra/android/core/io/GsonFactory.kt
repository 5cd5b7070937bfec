package com.pelratra.android.core.io

import com.google.gson.Gson

/**
 * Makes the [Gson] instance the app parses server responses with.
 */
interface GsonFactory {
    fun create(): Gson
}
