/*
 * Runtime exception that carries the given raw response body as its message.
 */
package com.pelratra.android.core.user.login

class MalformedLoginResponseException(rawBody: String) : RuntimeException(rawBody)
