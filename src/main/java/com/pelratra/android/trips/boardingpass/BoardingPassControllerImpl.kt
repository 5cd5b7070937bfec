/*
 * Fetches boarding passes from a remote service, stores them through a DAO and posts a
 * notification about new or changed passes on a trip. processBoardingPass goes from trip events to
 * transit legs to travel segments. For each segment it downloads the passes, saves the ones that
 * are new or changed, and turns them into summaries. broadcastBoardingPassesSaved then picks one
 * of three notification shapes, based on how many summaries there are and whether they share one
 * segment. The Single-returning getBoardingPasses reads the cache first and calls the service only
 * when a flight segment is given. It then re-reads the cache for the result. DAO work runs on
 * dispatchers.io.
 */
package com.pelratra.android.trips.boardingpass

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import com.pelratra.android.AppResources
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.util.PendingIntentFlag
import com.pelratra.android.push.NotificationChannels
import com.pelratra.android.push.PushNotificationHelper
import com.pelratra.android.trips.TripDetailsIntentBuilder
import com.pelratra.android.trips.database.TripDao
import com.pelratra.android.trips.models.details.TripDetailsResponse
import com.pelratra.android.trips.models.details.events.TransitDetails
import com.pelratra.android.trips.models.details.events.TransitSegment
import com.pelratra.android.trips.models.details.events.TransitTravelSegment
import com.pelratra.core.coroutines.CoroutineDispatchers
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle
import kotlinx.coroutines.withContext
import tripdetails.tracking.BoardingPassTracking
import summary.BoardingPassSummary
import boardingpass.BoardingPass
import api.BoardingPassService

class BoardingPassControllerImpl(
    private val context: Context,
    internal val service: BoardingPassService,
    private val tripDetailsDbDelegate: TripDao,
    private val tripDetailsIntentBuilder: TripDetailsIntentBuilder,
    private val appConfig: AppFeatureConfig,
    private val dispatchers: CoroutineDispatchers,
) : BoardingPassRepository {

    override fun getBoardingPasses(
        boardingPassIds: List<String>,
        departureAirportCode: String?,
        arrivalAirportCode: String?,
        flightSegment: TransitTravelSegment?,
        travelerName: String?,
    ): Single<List<BoardingPass>> {
        // rxSingle starts the suspending block on subscription, and any exception from the service
        // or DAO fails the whole Single rather than skipping one id.
        return rxSingle {
            // An id is dropped by mapNotNull when the cache has no match and no segment was given,
            // when the re-read after saving finds nothing, or when the name check rejects the
            // pass.
            boardingPassIds.mapNotNull { boardingPassId ->
                val segmentDepartureAirportCode = departureAirportCode
                    ?: flightSegment?.departureAirportCode.orEmpty()
                // Explicit airport arguments take precedence over the segment's codes; with
                // neither, the lookup uses an empty string.
                val segmentArrivalAirportCode = arrivalAirportCode ?: flightSegment?.arrivalAirportCode.orEmpty()

                val boardingPass = getBoardingPassFromCacheWithSegment(
                    boardingPassId,
                    segmentDepartureAirportCode,
                    segmentArrivalAirportCode
                ) ?: flightSegment?.let {
                    // The pass is saved first and then read back with its encodedId and the
                    // segment airports, so the returned object is the stored copy; if the DAO has
                    // no row for those airports the result is null.
                    service.getBoardingPass(boardingPassId).also { boardingPass ->
                        saveBoardingPass(boardingPass, it)
                    }.let {
                        // Inside flightSegment?.let the parameter is known to be non-null, so its
                        // codes are read without a fallback here.
                        getBoardingPassFromCacheWithSegment(
                            it.encodedId,
                            departureAirportCode ?: flightSegment.departureAirportCode,
                            arrivalAirportCode ?: flightSegment.arrivalAirportCode
                        )
                    }
                }

                boardingPass?.takeIf { isValidBoardingPass(it, travelerName) }
            }
        }
    }

    /**
     * legNum and segNum index the lists directly, so an out-of-range value throws
     * IndexOutOfBoundsException; only the ids are returned and nothing is fetched.
     */
    override fun getBoardingPasses(legNum: Int, segNum: Int, transitDetails: TransitDetails): List<String> {
        return transitDetails.legs[legNum].segments[segNum].let { segment ->
            getBoardingPasses(segment)
        }
    }

    /**
     * A segment whose boardingPasses is null yields an empty id list.
     */
    private fun getBoardingPasses(transitSegment: TransitSegment) = transitSegment.boardingPasses.orEmpty()
        .map { boardingPass ->
            boardingPass.boardingPassId
        }

    private fun broadcastBoardingPassesSaved(
        boardingPasses: List<BoardingPassSummary>,
        encodedTripId: String,
        tripName: String,
    ) {
        // An empty list posts nothing; showNotification relies on this because it calls first() on
        // the list.
        if (boardingPasses.isNotEmpty()) {
            showNotification(boardingPasses, encodedTripId, tripName)
        }
    }

    private fun createMultipleBoardingPassesMultipleSegmentsNotification(
        encodedTripId: String,
        numBoardingPasses: Int,
        tripName: String,
        isUpdated: Boolean,
    ) {
        // Tapping this notification opens the trip details screen rather than a pass viewer,
        // because the passes span several flights; the message carries the pass count and trip
        // name.
        val tripDetailsActivityIntent = tripDetailsIntentBuilder.newIntent(context, encodedTripId)
        // PendingIntent.getActivity launches from outside an activity and needs
        // FLAG_ACTIVITY_NEW_TASK; assigning flags also replaces any flags the intent builder set.
        tripDetailsActivityIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // Request code 0 with FLAG_UPDATE_CURRENT means a later PendingIntent for an equal intent
        // replaces the extras of the earlier one instead of creating a second entry.
        val actionIntent: PendingIntent =
            PendingIntent.getActivity(
                context,
                0,
                tripDetailsActivityIntent,
                PendingIntentFlag.IMMUTABLE.getFlag(PendingIntent.FLAG_UPDATE_CURRENT)
            )

        if (isUpdated) {
            createNotification(
                encodedTripId,
                context.getString(AppResources.StringResources.TRIPS_BOARDING_PASSES_UPDATED_NOTIFICATION_TITLE),
                context.getString(
                    AppResources.StringResources.TRIPS_BOARDING_PASSES_UPDATED_NOTIFICATION_MESSAGE_MULTIPLE_BOARDINGPASSES_MULTIPLE_FLIGHTS,
                    numBoardingPasses,
                    tripName
                ),
                actionIntent
            )
        } else {
            createNotification(
                encodedTripId,
                context.getString(AppResources.StringResources.TRIPS_BOARDING_PASSES_NOTIFICATION_TITLE),
                context.getString(
                    AppResources.StringResources.TRIPS_BOARDING_PASSES_NOTIFICATION_MESSAGE_MULTIPLE_BOARDINGPASSES_MULTIPLE_FLIGHTS,
                    numBoardingPasses,
                    tripName
                ),
                actionIntent
            )
        }
    }

    private fun createMultipleBoardingPassesSingleSegmentNotification(
        encodedTripId: String,
        boardingPassIds: List<String>,
        departureAirport: String,
        arrivalAirport: String,
        arrivalAirportCityName: String?,
        isUpdated: Boolean,
    ) {
        // The viewer is opened with every pass id but with the airports of the first summary,
        // which is valid because isSameSegment held for all of them.
        val tripBoardingPassesActivityIntent = BoardingPassActivity.getBoardingPassActivityIntentForNotification(
            context,
            boardingPassIds,
            departureAirport,
            arrivalAirport
        )
        tripBoardingPassesActivityIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        val actionIntent: PendingIntent =
            PendingIntent.getActivity(
                context,
                0,
                tripBoardingPassesActivityIntent,
                PendingIntentFlag.IMMUTABLE.getFlag(PendingIntent.FLAG_UPDATE_CURRENT)
            )

        if (isUpdated) {
            createNotification(
                encodedTripId,
                context.getString(AppResources.StringResources.TRIPS_BOARDING_PASSES_UPDATED_NOTIFICATION_TITLE),
                context.getString(
                    AppResources.StringResources.TRIPS_BOARDING_PASSES_UPDATED_NOTIFICATION_MESSAGE_MULTIPLE_BOARDINGPASSES_SINGLE_FLIGHT,
                    arrivalAirportCityName
                ),
                actionIntent
            )
        } else {
            createNotification(
                encodedTripId,
                context.getString(AppResources.StringResources.TRIPS_BOARDING_PASSES_NOTIFICATION_TITLE),
                context.getString(
                    AppResources.StringResources.TRIPS_BOARDING_PASSES_NOTIFICATION_MESSAGE_MULTIPLE_BOARDINGPASSES_SINGLE_FLIGHT,
                    arrivalAirportCityName
                ),
                actionIntent
            )
        }
    }

    private fun createNotification(encodedTripId: String, title: String, message: String, actionIntent: PendingIntent) {
        // Both flags are checked on every call, so notifications stop as soon as either flag
        // changes; nothing else in this class is gated by them.
        if (appConfig.Feature_Trips() && !appConfig.Feature_Server_NoPersonalData()) {
            // The notification id is the hash of "BoardingPass " plus the trip id. A trip
            // therefore keeps one slot, and a later notification for the same trip replaces the
            // earlier one.
            val tag = "BoardingPass $encodedTripId".hashCode()
            val boardingPassBuilder = PushNotificationHelper
                .getDefaultBuilder(
                    context,
                    NotificationChannels.CHANNEL_TRIPS,
                    title,
                    message,
                    AppResources.DrawableResources.ic_trip_boardingpass_qrcode_small
                )
                .setContentIntent(actionIntent)
                .setAutoCancel(true)

            // setAutoCancel(true) removes the notification once the user taps it.
            NotificationManagerCompat.from(context).notify(tag, boardingPassBuilder.build())
        }
    }

    private fun createSingleBoardingPassNotification(
        encodedTripId: String,
        boardingPassIds: List<String>,
        departureAirport: String,
        arrivalAirport: String,
        arrivalAirportCityName: String?,
        isUpdated: Boolean,
    ) {
        // Same flow as the multiple-pass single-segment case, but with the singular title and
        // message strings.
        val tripBoardingPassesActivityIntent = BoardingPassActivity.getBoardingPassActivityIntentForNotification(
            context,
            boardingPassIds,
            departureAirport,
            arrivalAirport
        )
        tripBoardingPassesActivityIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        val actionIntent: PendingIntent =
            PendingIntent.getActivity(
                context,
                0,
                tripBoardingPassesActivityIntent,
                PendingIntentFlag.IMMUTABLE.getFlag(PendingIntent.FLAG_UPDATE_CURRENT)
            )

        if (isUpdated) {
            createNotification(
                encodedTripId,
                context.getString(AppResources.StringResources.TRIPS_BOARDING_PASS_UPDATED_NOTIFICATION_TITLE),
                context.getString(
                    AppResources.StringResources.TRIPS_BOARDING_PASS_UPDATED_NOTIFICATION_MESSAGE_SINGLE_BOARDINGPASS,
                    arrivalAirportCityName
                ),
                actionIntent
            )
        } else {
            createNotification(
                encodedTripId,
                context.getString(AppResources.StringResources.TRIPS_BOARDING_PASS_NOTIFICATION_TITLE),
                context.getString(
                    AppResources.StringResources.TRIPS_BOARDING_PASS_NOTIFICATION_MESSAGE_SINGLE_BOARDINGPASS,
                    arrivalAirportCityName
                ),
                actionIntent
            )
        }
    }

    private suspend fun downloadAndSaveBoardingPasses(transitSegment: TransitTravelSegment): MutableList<BoardingPassSummary> {
        val boardingPasses = mutableListOf<BoardingPassSummary>()

        // TransitTravelSegment is passed where a TransitSegment is expected, so its ids come from
        // the same boardingPasses list; passes are fetched one at a time.
        getBoardingPasses(transitSegment).forEach { boardingPassId ->
            val boardingPass = service.getBoardingPass(boardingPassId)

            // isUpdated must run before saveBoardingPass writes the new copy, because afterwards
            // the cached copy would equal the fetched one and the result would always be false.
            val updated = isUpdated(boardingPass)
            // Passes that are neither new nor changed are neither saved nor reported, so
            // refreshing an unchanged trip posts no notification.
            if (isNew(boardingPass) || updated) {
                saveBoardingPass(boardingPass, transitSegment)

                boardingPasses.add(
                    BoardingPassSummary(
                        boardingPass.encodedId,
                        transitSegment.departureAirportCode,
                        transitSegment.arrivalAirportCode,
                        boardingPass.arrivalCityName,
                        transitSegment.departureTimestamp,
                        updated
                    )
                )
            }
        }
        return boardingPasses
    }

    private fun extractValidArrivalCityName(boardingPasses: List<BoardingPassSummary>): String {
        // Picks the first summary with a non-empty city name. For example, names null, "" and
        // "Lisbon" give "Lisbon", and all-empty names fall back to the last summary's arrival
        // code. An empty list would throw in last(), but the only caller passes more than one
        // summary.
        return boardingPasses.firstOrNull { !it.arrivalCityName.isNullOrEmpty() }?.arrivalCityName
            ?: boardingPasses.last().arrivalAirportCode
    }

    internal suspend fun getBoardingPassFromCacheWithSegment(
        boardingPassId: String,
        departureAirportCode: String,
        arrivalAirportCode: String,
    ): BoardingPass? {
        // Returns null when no stored pass matches the id together with both airport codes.
        return withContext(dispatchers.io) {
            tripDetailsDbDelegate.getBoardingPassForSegment(boardingPassId, departureAirportCode, arrivalAirportCode)
        }
    }

    private suspend fun isNew(boardingPass: BoardingPass): Boolean {
        val cachedBoardingPass = withContext(dispatchers.io) {
            tripDetailsDbDelegate.getBoardingPass(boardingPass.encodedId)
        }
        // A pass counts as new when nothing with its id is cached, or when its creationDateTime is
        // strictly later. An equal timestamp is not new, even if other fields differ; that case is
        // left to isUpdated.
        return cachedBoardingPass == null || boardingPass.creationDateTime > cachedBoardingPass.creationDateTime
    }

    private fun isSameSegment(boardingPasses: List<BoardingPassSummary>): Boolean {
        val firstBoardingPass = boardingPasses.first()
        // Every summary is compared with the first one. A single-element list gives an empty
        // sublist, so the result is true. An empty list throws in first(), and showNotification
        // only calls this with two or more summaries.
        return boardingPasses.subList(1, boardingPasses.size)
            .all {
                firstBoardingPass.isSameSegment(it)
            }
    }

    // Updated means a cached copy with the same id exists but differs from the given one.
    private suspend fun isUpdated(boardingPass: BoardingPass): Boolean {
        val cachedBoardingPass = withContext(dispatchers.io) {
            tripDetailsDbDelegate.getBoardingPass(boardingPass.encodedId)
        }

        // A pass can be both new and updated, for example a changed pass with a later creation
        // time; the summary's flag records only this result.
        return cachedBoardingPass != null &&
            cachedBoardingPass.encodedId == boardingPass.encodedId &&
            cachedBoardingPass != boardingPass
    }

    internal fun isValidBoardingPass(boardingPass: BoardingPass, travelerName: String?): Boolean {
        // Missing first or last names become empty strings, which every traveler name contains, so
        // a pass without names always passes.
        val boardingPassFirstName = boardingPass.firstName?.lowercase().orEmpty()
        val boardingPassLastName = boardingPass.lastName?.lowercase().orEmpty()
        val travelerFullName = travelerName?.lowercase()
        // Matching is a case-insensitive substring test. For example, traveler "Alex J. Kim"
        // accepts a pass for "alex"/"KIM", and a null travelerName accepts every pass.
        return travelerFullName == null ||
            (travelerFullName.contains(boardingPassFirstName) && travelerFullName.contains(boardingPassLastName))
    }

    internal suspend fun saveBoardingPass(boardingPass: BoardingPass, segment: TransitTravelSegment) {
        // The tracking event is chosen from the cache state before this write, so the first save
        // of an id counts as created and later saves as updated.
        if (isNew(boardingPass)) {
            BoardingPassTracking.trackBoardingPassCreated()
        } else {
            BoardingPassTracking.trackBoardingPassUpdated()
        }
        boardingPass.segments.orEmpty().forEach { boardingPassSegment ->
            if (boardingPassSegment.matchesTravelSegment(segment)) {
                // A dashed date loses its dashes to form the tracker key, and a missing
                // dateOfFlight gives an empty date string.
                val date = boardingPassSegment.dateOfFlight?.replace("-", "").orEmpty()
                // Only the pass segments that match the travel segment get a flightStatusId; the
                // object is changed in place before the save so the stored copy carries the key.
                boardingPassSegment.flightStatusId = segment.getFlightTrackerKey(date)
            }
        }
        withContext(dispatchers.io) {
            tripDetailsDbDelegate.saveBoardingPass(boardingPass)
        }
    }

    private fun showNotification(boardingPasses: List<BoardingPassSummary>, encodedTripId: String, tripName: String) {
        val boardingPassSummary = boardingPasses.first()

        // One summary gives the single-pass notification. More than one is split by whether every
        // summary shares a segment, and the updated wording is used if any of them was updated.
        when (boardingPasses.size) {
            1 -> {
                createSingleBoardingPassNotification(
                    encodedTripId,
                    listOf(boardingPassSummary.encodedId),
                    boardingPassSummary.departureAirportCode,
                    boardingPassSummary.arrivalAirportCode,
                    boardingPassSummary.arrivalCityName,
                    boardingPassSummary.isUpdated
                )
            }

            else -> { // boardingPasses.size > 1
                if (isSameSegment(boardingPasses)) {
                    createMultipleBoardingPassesSingleSegmentNotification(
                        encodedTripId,
                        boardingPasses.map { it.encodedId },
                        boardingPassSummary.departureAirportCode,
                        boardingPassSummary.arrivalAirportCode,
                        extractValidArrivalCityName(boardingPasses),
                        boardingPasses.any { it.isUpdated }
                    )
                } else {
                    createMultipleBoardingPassesMultipleSegmentsNotification(
                        encodedTripId,
                        boardingPasses.size,
                        tripName,
                        boardingPasses.any { it.isUpdated }
                    )
                }
            }
        }
    }

    override suspend fun processBoardingPass(tripDetailsResponse: TripDetailsResponse) {
        val boardingPassDetails = tripDetailsResponse.trip.eventDetails.orEmpty()
        // A trip without event details returns before any network or DAO work and posts no
        // notification.
        if (boardingPassDetails.isEmpty()) return

        val boardingPasses = boardingPassDetails
            .filterIsInstance<TransitDetails>()
            .flatMap { transitDetails -> transitDetails.legs }
            .flatMap { transitLeg -> transitLeg.segments.filterIsInstance<TransitTravelSegment>() }
            .flatMap {
                // flatMap is inline, so the suspending download can run here. Segments are handled
                // in order, and an exception stops the remaining segments and skips the
                // notification, although passes saved so far stay stored.
                downloadAndSaveBoardingPasses(it)
            }
            .filter { boardingPass -> boardingPass.shouldNotify() }

        // A missing trip name is passed as an empty string. Only summaries that pass shouldNotify
        // reach the notification step.
        broadcastBoardingPassesSaved(boardingPasses, tripDetailsResponse.trip.encodedTripId, tripDetailsResponse.trip.tripName.orEmpty())
    }
}
