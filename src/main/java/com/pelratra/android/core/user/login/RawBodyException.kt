/*
 * Runtime exception whose message is exactly the given body text.
 */
package com.pelratra.android.core.user.login

class RawBodyException(rawBody: String) : RuntimeException(rawBody)
