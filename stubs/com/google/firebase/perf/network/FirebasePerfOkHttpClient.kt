// Stands in for Firebase Performance's OkHttp hook (firebase-perf): runs the call, sends nothing.
package com.google.firebase.perf.network

import okhttp3.Call
import okhttp3.Response

object FirebasePerfOkHttpClient {

    /**
     * Runs [call] on this thread and returns its response, as [Call.execute] does.
     */
    @JvmStatic
    fun execute(call: Call): Response = call.execute()
}
