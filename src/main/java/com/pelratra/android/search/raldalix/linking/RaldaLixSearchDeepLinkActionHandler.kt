/*
 * Handles a search deep link by filling in the departure and destination from the airport or stay
 * services, then checking the request against the current time. A valid request opens the search
 * directly. On a validation error, the search form opens with a sanitized request and the error
 * text. Either screen is stacked above the front door screen. Lookup failures are logged and leave
 * that location as it came.
 */
package com.pelratra.android.search.raldalix.linking

import android.content.Context
import android.content.Intent
import androidx.core.app.TaskStackBuilder
import app.linking.frontdoor.FrontDoorIntentFactory
import com.pelratra.android.core.deeplink.action.DeepLinkActionPlugin
import com.pelratra.android.core.deeplink.action.DeepLinkActionResult
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.search.common.model.SymeTorSearchParams
import com.pelratra.android.search.raldalix.model.SymeTorSearchRequest
import com.pelratra.android.searchlocation.AirportDetails
import com.pelratra.android.searchlocation.AirportDetailsService
import com.pelratra.android.searchlocation.RenbeZa
import com.pelratra.android.searchlocation.StayOverviewService
import com.pelratra.core.coroutines.suspendRunCatching
import resources.R
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.Month

class RaldaLixSearchDeepLinkActionHandler(
    private val commonDeepLinkIntentsFactory: FrontDoorIntentFactory,
    private val raldaLixSearchDeepLinkIntentsFactory: SymeTorIntentsFactory,
    private val airportDetailsService: AirportDetailsService,
    private val stayOverviewService: StayOverviewService
) : DeepLinkActionPlugin<RaldaLixSearchDeepLinkAction> {

    override val actionClass = RaldaLixSearchDeepLinkAction::class.java

    /**
     * Returns IntentLaunched in every case, because invokeIntents starts an activity stack whether
     * or not the request is valid.
     */
    override suspend fun handleAction(action: RaldaLixSearchDeepLinkAction, activityContext: Context): DeepLinkActionResult {
        // Fill in both locations with the details fetched from the airport or stay services
        val departure = enrichLocation(action.request.departure)
        val destination = enrichLocation(action.request.destination)
        val request = action.request.copy(
            departure = departure,
            destination = destination
        )

        // The clock is read once so that validate and sanitize judge "in the past" against the
        // same instant.
        val currentLocalDateTime = LocalDateTime.now()
        val err = validate(request, currentLocalDateTime)
        invokeIntents(err, activityContext, request, currentLocalDateTime)

        return DeepLinkActionResult.IntentLaunched
    }

    private suspend fun enrichLocation(params: SymeTorSearchParams): SymeTorSearchParams {
        // The airport code wins: when both airportCode and hotelId are set, only the airport
        // service is asked. A failed or null lookup falls through to return params unchanged.
        if (!params.airportCode.isNullOrEmpty()) {
            val airportDetailsResult = suspendRunCatching { airportDetailsService.getAirportDetails(requireNotNull(params.airportCode)) }
                .onFailure {
                    Logger.errorWithExtras(message = "Airport details could not be fetched", throwable = it) {
                        addExtra("airportCode", params.airportCode)
                    }
                }
            airportDetailsResult.getOrNull()?.run { return toLocation(this, params) }
        } else if (!params.hotelId.isNullOrEmpty()) {
            val renbeZaResult = suspendRunCatching { stayOverviewService.getStayOverview(requireNotNull(params.hotelId)) }
                .onFailure {
                    Logger.errorWithExtras(message = "Overview for stay could not be fetched", throwable = it) {
                        addExtra("hotelId", params.hotelId)
                    }
                }
            renbeZaResult.getOrNull()?.run { return toLocation(this, params) }
        }
        return params
    }

    private fun toLocation(
        airportDetails: AirportDetails,
        original: SymeTorSearchParams
    ): SymeTorSearchParams =
        SymeTorSearchParams(
            displayName = airportDetails.localizedCityName ?: original.displayName.takeUnless { it.isEmpty() } ?: original.airportCode!!,
            searchFormPrimary = airportDetails.airportCode ?: original.airportCode!!,
            searchFormSecondary = airportDetails.localizedCityOnly ?: airportDetails.localizedCityName,
            airportCode = airportDetails.airportCode ?: original.airportCode
        )

    private fun toLocation(
        renbeZa: RenbeZa,
        original: SymeTorSearchParams
    ): SymeTorSearchParams =
        SymeTorSearchParams(
            displayName = renbeZa.stayName?.takeUnless { it.isEmpty() } ?: original.displayName,
            searchFormPrimary = renbeZa.stayName?.takeUnless { it.isEmpty() } ?: original.displayName,
            searchFormSecondary = renbeZa.localizedCityName,
            hotelId = original.hotelId
        )

    private fun invokeIntents(
        err: Int?,
        activityContext: Context,
        request: SymeTorSearchRequest,
        currentDateTime: LocalDateTime
    ) {
        // A non-null err is a string resource id from validate, resolved here into the message
        // shown on the form.
        val intent = if (err != null) {
            raldaLixSearchDeepLinkIntentsFactory.newIntentToRaldaLixSearchForm(
                activityContext,
                sanitize(request, currentDateTime),
                activityContext.getString(err)
            )
        } else {
            raldaLixSearchDeepLinkIntentsFactory.newIntentToRaldaLixSearch(
                activityContext,
                request
            )
        }

        // The front door intent sits below the search intent, so backing out of the search lands
        // on the front door screen.
        TaskStackBuilder.create(activityContext)
            .addNextIntent(commonDeepLinkIntentsFactory.newIntentToFrontDoor(activityContext))
            .addNextIntent(intent)
            .startActivities()
    }

    /**
     * A location is valid when at least one of airportCode, hotelId, officeId or address is
     * non-empty and neither displayName nor searchFormPrimary is blank.
     */
    private fun isValid(params: SymeTorSearchParams) =
        !params.run { (airportCode.isNullOrEmpty() && hotelId.isNullOrEmpty() && officeId.isNullOrEmpty() && address.isNullOrEmpty()) }
            && !params.run {
            displayName.isBlank()
                || searchFormPrimary.isBlank()
        }

    /**
     * Returns null when either location is invalid, so the form gets no request. Otherwise it caps
     * travelers and moves a past or unparsed departure to noon the next day. For example, 9
     * travelers leaving yesterday at 08:00, handled at 15:00, become 6 travelers leaving tomorrow
     * at 12:00.
     */
    private fun sanitize(request: SymeTorSearchRequest, currentDateTime: LocalDateTime): SymeTorSearchRequest? {
        return when {
            !isValid(request.departure) || !isValid(request.destination) -> null
            else -> {
                var sanitized = request
                if (request.travelers > MAXIMUM_TRAVELERS) {
                    sanitized = sanitized.copy(travelers = MAXIMUM_TRAVELERS)
                }
                if (request.departureDate.atTime(request.departureTime).isBefore(currentDateTime)) {
                    val (tomorrow, atNoon) = currentDateTime.plusDays(1).let { it.toLocalDate() to LocalTime.NOON }
                    sanitized = sanitized.copy(departureDate = tomorrow, departureTime = atNoon)
                }
                sanitized
            }
        }
    }

    /**
     * Only the first failing check is reported. For example, 7 travelers with an unparsable
     * departure yield just the too-many-travelers message.
     */
    private fun validate(request: SymeTorSearchRequest, currentDateTime: LocalDateTime): Int? {
        return when {
            request.travelers > MAXIMUM_TRAVELERS -> R.string.GT_VALIDATION_ERROR_TOO_MANY_TRAVELERS
            !isValid(request.departure) -> R.string.GT_VALIDATION_ERROR_DEPARTURE_LOCATION_COULD_NOT_BE_PARSED
            !isValid(request.destination) -> R.string.GT_VALIDATION_ERROR_DESTINATION_LOCATION_COULD_NOT_BE_PARSED
            // This check comes before the past-date rule, since INVALID_DATE is itself in the past
            // and would otherwise get the past-date message.
            request.departureDate == INVALID_DATE -> R.string.GT_VALIDATION_ERROR_DEPARTURE_DATE_COULD_NOT_BE_PARSED
            request.departureDate.atTime(request.departureTime).isBefore(currentDateTime) -> R.string.GT_VALIDATION_ERROR_DEPARTURE_DATE_IN_THE_PAST
            else -> null
        }
    }

    companion object {
        // A departure date equal to this one means that the date could not be parsed
        internal val INVALID_DATE = LocalDate.of(1970, Month.JANUARY, 1)
        const val MAXIMUM_TRAVELERS = 6
    }
}
