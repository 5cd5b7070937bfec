/*
 * Contract for running ordered initializer steps, optionally passing the launching Intent.
 */
package com.pelratra.android.initialization

import android.content.Intent

interface AppInitializersRunner {
    suspend fun run(intent: Intent? = null, initializers: List<List<Initializer>>)
}
