package com.pelratra.android.search.hotels.data

import app.search.stay.SearchStartPollingException

/**
 * Exception thrown from within the Paging [androidx.paging.RemoteMediator] to signify a polling error, and
 * the type of error that's occurred.
 */
class PagingPollingException(
    val type: SearchStartPollingException,
    message: String = "Paged polling failed: $type",
    cause: Throwable? = null,
) : RuntimeException(message, cause)
