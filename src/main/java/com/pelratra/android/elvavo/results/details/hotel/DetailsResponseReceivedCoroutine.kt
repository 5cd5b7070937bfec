/*
 * Extension on HotelResultDetailsViewModel that turns a hotel details fetch result into view-model
 * state. A successful result is stored in hotelDetails. Both failure paths end by dismissing the
 * shimmerings, and most of them first choose an errorDialogAction.
 */
package com.pelratra.android.elvavo.results.details.hotel

import app.extensions.falseIfNull
import com.pelratra.android.common.ShowUnexpectedDialogAction
import com.pelratra.android.core.util.Logger
import com.pelratra.android.errors.CaptchaVerificationAction
import com.pelratra.android.errors.ShowExpectedErrorDialogAction
import com.pelratra.android.errors.ShowSearchExpiredDialogAction
import com.pelratra.android.elvavo.results.details.hotel.HotelDetailsRepository.HotelDetailsResult

// Shows the received hotel details, or the error dialog that matches the failure.
internal fun HotelResultDetailsViewModel.detailsResponseReceived(result: HotelDetailsResult?) {
    // A null result counts as a failure, just like an unsuccessful one; only a non-null,
    // successful result reaches the else branch.
    if (result == null || !result.isSuccessful) {
        // Only a failure that still carries a response can name a specific error; otherwise the
        // generic dialog in the else branch is used.
        if (result != null && result.detailsResponse != null) {
            val errorDetails = result.detailsResponse?.errorDetails

            // Branches are tried in order, so an expired search wins over a captcha redirect, and
            // both win over errorDetails; if none matches, errorDialogAction keeps its previous
            // value.
            when {
                result.detailsResponse?.isSearchExpiredError.falseIfNull() -> {
                    errorDialogAction = ShowSearchExpiredDialogAction
                }
                result.detailsResponse?.isCaptchaRedirectError.falseIfNull() -> {
                    errorDialogAction = CaptchaVerificationAction
                }
                errorDetails != null -> {
                    // Each non-null part is attached to the next log message under the
                    // HotelResultDetails tag, in the order id, code, message.
                    errorDetails.id?.let { Logger.attachToNextMessage("HotelResultDetails", it) }
                    errorDetails.code?.let { Logger.attachToNextMessage("HotelResultDetails", it) }
                    errorDetails.message?.let { Logger.attachToNextMessage("HotelResultDetails", it) }

                    errorDialogAction = when {
                        // A null or empty message falls back to the unexpected dialog; for
                        // example, a message of "" gives ShowUnexpectedDialogAction(true).
                        !errorDetails.message.isNullOrEmpty() -> ShowExpectedErrorDialogAction(errorDetails.message)
                        else -> ShowUnexpectedDialogAction(true)
                    }
                }
            }
            // Logged for every failure that has a response, whichever branch of the when ran.
            result.failureThrowable?.let { Logger.error(null, null, it) }

            dismissShimmerings()
        } else {
            // Reached for a null result or a failure without a response; the flag here is false,
            // while a failure with errorDetails but no message passes true.
            errorDialogAction = ShowUnexpectedDialogAction(false)
            dismissShimmerings()
        }
    } else {
        // On success only hotelDetails changes; errorDialogAction and the shimmerings are not
        // touched here.
        this.hotelDetails = result.detailsResponse
    }
}
