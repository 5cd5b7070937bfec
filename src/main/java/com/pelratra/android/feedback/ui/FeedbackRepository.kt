package com.pelratra.android.feedback.ui

import app.feedback.FeedbackApi
import com.google.gson.Gson
import com.pelratra.android.flighttracker.controller.FlightTrackerController
import io.reactivex.rxjava3.core.Completable

/**
 * Sends the user's feedback with the flights the user tracks (as JSON, empty when none), so the
 * team can see what the user follows. The screen asks for no rating: -1 is sent.
 */
class FeedbackRepository(
    private val feedbackApi: FeedbackApi,
    private val flightTrackerController: FlightTrackerController,
    private val gson: Gson,
) {

    fun sendFeedback(email: String?, name: String?, comment: String, consent: Boolean?): Completable =
        flightTrackerController.getAllTrackedFlights()
            .map { trackedFlights -> if (trackedFlights.isEmpty()) "" else gson.toJson(trackedFlights) }
            .flatMapCompletable { trackedFlightsJson ->
                feedbackApi.sendFeedback(
                    posted = true,
                    rating = NO_RATING,
                    email = email.orEmpty(),
                    name = name.orEmpty(),
                    trackedFlights = trackedFlightsJson,
                    body = comment,
                    consent = consent,
                ).ignoreElement()
            }

    private companion object {
        const val NO_RATING = -1
    }
}
