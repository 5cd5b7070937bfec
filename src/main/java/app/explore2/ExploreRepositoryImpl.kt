/*
 * Implements the repository by translating an ExploreQuery into explore API calls. Each method
 * reads the new-API feature flag on every call. When the flag is on, it calls the single POST
 * getExploreData with only its mode's fields set; when it is off, it calls the matching GET
 * variant. Both paths share origin, destination, destination type name, currency and stops. Only
 * the POST path also sends nonStopOnly, taken from query.isNonStop through falseIfNull.
 */
package app.explore2

import app.extensions.falseIfNull
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.explore.net.ExploreQuery
import com.pelratra.android.explore.net.ExploreResponse
import java.time.format.DateTimeFormatter

class ExploreRepositoryImpl(
    private val appConfig: AppFeatureConfig,
    private val exploreApiService: ExploreApiService
) : ExploreRepository {

    /**
     * Anytime sends no dates, so firstDate, lastDate and the flex options on the query are ignored
     * here.
     */
    override suspend fun getExploreDataAnytime(query: ExploreQuery): ExploreResponse {
        return if (appConfig.Feature_Explore_New_Api()) {
            exploreApiService.getExploreData(
                originAirportCode = query.airportCode,
                destinationCode = query.destinationId,
                destinationCodeType = query.destinationCodeType?.name,
                currencyCode = query.currencyCode,
                stops = query.stops,
                nonStopOnly = query.isNonStop.falseIfNull(),
            )
        } else {
            exploreApiService.getExploreDataAnytime(
                originAirportCode = query.airportCode,
                destinationCode = query.destinationId,
                destinationCodeType = query.destinationCodeType?.name,
                currencyCode = query.currencyCode,
                stops = query.stops,
            )
        }
    }

    override suspend fun getExploreDataExactDates(query: ExploreQuery): ExploreResponse {
        // ISO_DATE renders a LocalDate as year-month-day, e.g. the 5th of June ends in -06-05.
        // Both branches send these same strings.
        val departureDateIso = DateTimeFormatter.ISO_DATE.format(query.firstDate)
        val returnDateIso = DateTimeFormatter.ISO_DATE.format(query.lastDate)

        return if (appConfig.Feature_Explore_New_Api()) {
            // Flex options are sent as their exploreApiKey strings, separate from the dates they
            // belong to.
            exploreApiService.getExploreData(
                originAirportCode = query.airportCode,
                destinationCode = query.destinationId,
                destinationCodeType = query.destinationCodeType?.name,
                currencyCode = query.currencyCode,
                from = departureDateIso,
                to = returnDateIso,
                fromFlexOption = query.departureFlex.exploreApiKey,
                toFlexOption = query.returnFlex.exploreApiKey,
                stops = query.stops,
                nonStopOnly = query.isNonStop.falseIfNull(),
            )
        } else {
            exploreApiService.getExploreDataExactDates(
                originAirportCode = query.airportCode,
                destinationCode = query.destinationId,
                destinationCodeType = query.destinationCodeType?.name,
                currencyCode = query.currencyCode,
                departureDateIso = departureDateIso,
                departureFlex = query.departureFlex.exploreApiKey,
                returnDateIso = returnDateIso,
                returnFlex = query.returnFlex.exploreApiKey,
                stops = query.stops,
            )
        }
    }

    override suspend fun getExploreDataMonthRange(query: ExploreQuery): ExploreResponse {
        // travelMonthMin and travelMonthMax receive full ISO dates, not year-month strings. A
        // query built by importDates from Months(March, May) sends the first of March and the 31st
        // of May.
        val dateMin = DateTimeFormatter.ISO_DATE.format(query.firstDate)
        val dateMax = DateTimeFormatter.ISO_DATE.format(query.lastDate)
        return if (appConfig.Feature_Explore_New_Api()) {
            exploreApiService.getExploreData(
                originAirportCode = query.airportCode,
                destinationCode = query.destinationId,
                destinationCodeType = query.destinationCodeType?.name,
                currencyCode = query.currencyCode,
                travelMonthMin = dateMin,
                travelMonthMax = dateMax,
                stops = query.stops,
                nonStopOnly = query.isNonStop.falseIfNull(),
            )
        } else {
            exploreApiService.getExploreDataMonthRange(
                originAirportCode = query.airportCode,
                destinationCode = query.destinationId,
                destinationCodeType = query.destinationCodeType?.name,
                currencyCode = query.currencyCode,
                travelMonthMin = dateMin,
                travelMonthMax = dateMax,
                stops = query.stops,
            )
        }
    }
}
