package com.pelratra.android.trips.network

import com.pelratra.android.trips.network.responses.TripSummariesAndDetailsResponse

// The message is always built from the response, regardless of the explicitly passed values
class TripSummariesException(
    response: TripSummariesAndDetailsResponse,
    val errorCode: String? = response.errorCode,
    val errorMessage: String? = response.errorMessage,
    val isSessionError: Boolean = response.isSessionError
) : RuntimeException("${response.errorCode?.let { "$it - " } ?: ""}${response.errorMessage}${if (response.isSessionError) "(SESSION)" else ""}")
