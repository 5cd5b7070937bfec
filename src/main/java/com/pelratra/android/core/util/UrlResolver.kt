/*
 * Declares URL operations: opening a nullable URL with a failure action, validation, scheme and
 * domain helpers, and a Single that emits a completed URL.
 */
package com.pelratra.android.core.util

import android.content.Context
import app.functions.VoidAction
import io.reactivex.rxjava3.core.Single

interface UrlResolver {
    fun openUrl(url: String?, context: Context, failureAction: VoidAction)
    fun gatherLink(link: String?): String
    fun generateCompleteURL(initialUrl: String): Single<String>
    fun isValidUrl(url: String?): Boolean
    fun urlWithScheme(original: String): String
    fun getDomain(url: String): String
}
