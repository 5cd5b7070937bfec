/*
 * Keeps the HTTP status and uses the raw body as the message.
 */
package com.pelratra.android.core.error

internal class IrisRawBodyException(val httpCode: Int, rawBody: String) : RuntimeException(rawBody)
