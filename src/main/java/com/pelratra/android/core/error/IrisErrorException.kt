/*
 * Wraps a parsed error body with its HTTP status; its message is the joined error codes.
 */
package com.pelratra.android.core.error

internal class IrisErrorException(
    val httpCode: Int,
    val errorResponse: IrisErrorResponse,
) : RuntimeException(errorResponse.errorMessage)
