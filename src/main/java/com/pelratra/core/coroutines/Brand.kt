package com.pelratra.core.coroutines

/**
 * Thrown inside a flow's collector to stop collecting it early (see `repeatUntil`); caught by the
 * code that threw it, so it never reaches a caller. It fills in no stack trace, as nobody reads it.
 */
internal class Brand : RuntimeException() {
    override fun fillInStackTrace(): Throwable = this
}
