/*
 * Keeps a local copy of the user's price alerts in step with the remote API, and exposes that copy
 * as a stream of UI models. Create, pause, resume and remove each call the API, build their
 * result, then run refreshPriceAlerts and wait for it before returning. refreshPriceAlerts fetches
 * the full list, turns each base alert into a UI model through getPriceAlertDetails, maps those to
 * entities and replaces the stored rows. getPriceAlerts observes those rows, so collectors see the
 * change once the refresh has written it. Any throwable from the API or the mapping becomes a
 * Failure tagged with the action that was attempted.
 */
package com.pelratra.android.pricealerts.repo

import app.pricealerts.bridge.PriceAlertsApi
import com.pelratra.android.core.util.Logger
import com.pelratra.android.pricealerts.db.PriceAlertDao
import com.pelratra.android.pricealerts.model.CarExactAlert
import com.pelratra.android.pricealerts.model.FlightAlert
import com.pelratra.android.pricealerts.model.FlightExactAlert
import com.pelratra.android.pricealerts.model.IrisBaseAlert
import com.pelratra.android.pricealerts.model.PriceAlertAction
import com.pelratra.android.pricealerts.model.fromThrowable
import com.pelratra.android.pricealerts.model.PriceAlertErrorType
import com.pelratra.android.pricealerts.model.PriceAlertException
import com.pelratra.android.pricealerts.model.PriceAlertRequest
import com.pelratra.android.pricealerts.model.PriceAlertResult
import com.pelratra.android.pricealerts.model.PriceAlertType
import com.pelratra.android.pricealerts.model.StayExactAlert
import com.pelratra.android.pricealerts.ui.mapper.PriceAlertMapper
import com.pelratra.android.pricealerts.ui.mapper.toCarsExactDatesPriceAlertDetailsUiModel
import com.pelratra.android.pricealerts.ui.mapper.toFlightsExactDatesPriceAlertDetailsUiModel
import com.pelratra.android.pricealerts.ui.mapper.toFlightsLowestFaresPriceAlertDetailsUiModel
import com.pelratra.android.pricealerts.ui.mapper.toFlightsTopCitiesPriceAlertDetailsUiModel
import com.pelratra.android.pricealerts.ui.mapper.toStaysExactDatesPriceAlertDetailsUiModel
import com.pelratra.android.pricealerts.ui.model.IrisPriceAlertDetailsUiModel
import com.pelratra.android.pricealerts.ui.model.IrisPriceAlertUiModel
import com.pelratra.android.pricealerts.ui.model.ModifiedPriceAlertUiModel
import com.pelratra.core.coroutines.CoroutineDispatchers
import com.pelratra.core.coroutines.suspendRunCatching
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.time.Instant
import java.time.ZoneId

class PriceAlertsV2RepositoryImpl(
    private val priceAlertsV2RetrofitService: PriceAlertsApi,
    private val dispatchers: CoroutineDispatchers,
    private val priceAlertDao: PriceAlertDao,
    private val priceAlertMapper: PriceAlertMapper,
) : IrisPriceAlertsRepository {

    companion object {
        /**
         * Log tag shared by every error log call in this repository.
         */
        const val IRIS_PRICE_ALERT_TAG = "Iris price alert"
    }

    override suspend fun createPriceAlert(request: PriceAlertRequest): PriceAlertResult<IrisPriceAlertUiModel> =
        suspendRunCatching {
            val baseAlert = priceAlertsV2RetrofitService.createPriceAlert(request)
            // A null here means the created alert had no details mapping or no alert type, so
            // creation is reported as an unknown ADD error even though the server call succeeded.
            val alertDetails = getPriceAlertDetails(baseAlert.irisBaseAlert)
                ?: throw PriceAlertException(PriceAlertErrorType.UNKNOWN_ERROR, PriceAlertAction.ADD)
            // coroutineScope does not return until the launched refresh finishes, so Success is
            // returned only after the local store was rewritten. This launch inherits the caller's
            // dispatcher, while pause, resume and remove move the refresh to the io dispatcher.
            coroutineScope {
                launch {
                    refreshPriceAlerts()
                }
            }
            PriceAlertResult.Success(alertDetails)
        }.getOrElse {
            Logger.error(IRIS_PRICE_ALERT_TAG, "Error creating price alert", it)
            val priceAlertFailure = it.fromThrowable(PriceAlertAction.ADD)
            PriceAlertResult.Failure(priceAlertFailure)
        }

    override suspend fun pausePriceAlert(alertId: String): PriceAlertResult<ModifiedPriceAlertUiModel> =
        suspendRunCatching {
            val response = priceAlertsV2RetrofitService.pausePriceAlert(alertId)
            // The response's success flag is copied as is, so a response with success false still
            // comes back wrapped in Success.
            val data = ModifiedPriceAlertUiModel(
                success = response.success,
                alertId = response.alertId
            )
            // The refresh returns a Result that is not inspected, so this operation's outcome
            // depends only on the API call above.
            coroutineScope {
                launch(dispatchers.io) {
                    refreshPriceAlerts()
                }
            }
            PriceAlertResult.Success(data)
        }.getOrElse {
            Logger.error(IRIS_PRICE_ALERT_TAG, "Error pausing price alert", it)
            val priceAlertFailure = it.fromThrowable(PriceAlertAction.PAUSE)
            PriceAlertResult.Failure(priceAlertFailure)
        }

    override suspend fun resumePriceAlert(alertId: String): PriceAlertResult<ModifiedPriceAlertUiModel> =
        suspendRunCatching {
            val response = priceAlertsV2RetrofitService.resumePriceAlert(alertId)
            val data = ModifiedPriceAlertUiModel(
                success = response.success,
                alertId = response.alertId
            )
            coroutineScope {
                launch(dispatchers.io) {
                    refreshPriceAlerts()
                }
            }
            PriceAlertResult.Success(data)
        }.getOrElse {
            Logger.error(IRIS_PRICE_ALERT_TAG, "Error resuming price alert", it)
            // Resuming maps to the UNPAUSE action for error reporting.
            val priceAlertFailure = it.fromThrowable(PriceAlertAction.UNPAUSE)
            PriceAlertResult.Failure(priceAlertFailure)
        }

    override suspend fun removePriceAlert(alertId: String): PriceAlertResult<ModifiedPriceAlertUiModel> =
        suspendRunCatching {
            val response = priceAlertsV2RetrofitService.removePriceAlert(alertId)
            val data = ModifiedPriceAlertUiModel(
                success = response.success,
                alertId = response.alertId
            )
            coroutineScope {
                launch(dispatchers.io) {
                    refreshPriceAlerts()
                }
            }
            PriceAlertResult.Success(data)
        }.getOrElse {
            Logger.error(IRIS_PRICE_ALERT_TAG, "Error removing price alert", it)
            // Removal failures carry the DELETE action.
            val priceAlertFailure = it.fromThrowable(PriceAlertAction.DELETE)
            PriceAlertResult.Failure(priceAlertFailure)
        }

    override fun getPriceAlerts(): Flow<List<IrisPriceAlertUiModel>> {
        // distinctUntilChanged drops a list equal to the previous one, for example when a refresh
        // rewrites identical rows.
        val alertsFlow = priceAlertDao.getAllPriceAlerts().distinctUntilChanged()
        // flowOn affects only the upstream DAO query and the distinct filter; the entity-to-UI
        // mapping below runs in the collector's context.
        return alertsFlow
            .flowOn(dispatchers.default)
            .map { alerts -> alerts.map(priceAlertMapper::mapEntityToUi) }
    }

    override suspend fun refreshPriceAlerts(): Result<Unit> = suspendRunCatching {
        // The full alert list is fetched on each refresh; the stored copy is rebuilt from it
        // rather than patched.
        val response = priceAlertsV2RetrofitService.fetchPriceAlertsList()

        val irisPriceAlertUiModels = withContext(dispatchers.default) {
            // mapNotNull drops alerts that getPriceAlertDetails rejects, so those alerts never
            // reach storage or the UI.
            response.irisBaseAlertList.mapNotNull { getPriceAlertDetails(it) }
        }

        val priceAlertEntities = withContext(dispatchers.default) {
            irisPriceAlertUiModels.map(priceAlertMapper::mapUiToEntity)
        }

        // Replaces every stored alert. An empty response clears the table, and filtered-out alerts
        // vanish locally.
        priceAlertDao.clearAndInsertAll(priceAlertEntities)
    }

    // Returns null for flight alert types that have no details mapping
    private fun getPriceAlertDetails(irisBaseAlert: IrisBaseAlert): IrisPriceAlertUiModel? {
        // The outer when has no else branch, so it must cover every subtype of IrisBaseAlert;
        // adding a subtype forces a new branch here.
        val alertDetails: IrisPriceAlertDetailsUiModel? = when (irisBaseAlert) {
            is FlightExactAlert -> irisBaseAlert.toFlightsExactDatesPriceAlertDetailsUiModel()
            is FlightAlert -> when (irisBaseAlert.alertType) {
                // These three flight types share the lowest-fares details model.
                PriceAlertType.FLIGHTS_ANY_TIME,
                PriceAlertType.FLIGHTS_MONTHLY,
                PriceAlertType.FLIGHTS_UPCOMING_WEEKEND -> irisBaseAlert.toFlightsLowestFaresPriceAlertDetailsUiModel()
                // The top-cities types and WISHLIST_ALERT share the top-cities details model; any
                // other FlightAlert type, or a null type, gives null.
                PriceAlertType.FLIGHTS_TOP_CITIES_ANY_TIME,
                PriceAlertType.FLIGHTS_TOP_CITIES_MONTHLY,
                PriceAlertType.FLIGHTS_TOP_CITIES_UPCOMING_WEEKEND,
                PriceAlertType.WISHLIST_ALERT -> irisBaseAlert.toFlightsTopCitiesPriceAlertDetailsUiModel()
                else -> null
            }

            is StayExactAlert -> irisBaseAlert.toStaysExactDatesPriceAlertDetailsUiModel()
            is CarExactAlert -> irisBaseAlert.toCarsExactDatesPriceAlertDetailsUiModel()
        }
        // Inside the builder, a null alertType exits the whole function with null. A missing
        // creationDate falls back to the current instant; a date is taken at start of day in the
        // device's zone. isExpired is always false here, and the prices are truncated by toInt, so
        // 199.9 becomes 199.
        return if (alertDetails != null) {
            IrisPriceAlertUiModel(
                id = irisBaseAlert.alertId.toString(),
                type = irisBaseAlert.alertType ?: return null,
                creationTimestamp = irisBaseAlert.creationDate?.atStartOfDay(ZoneId.systemDefault())?.toInstant()
                    ?: Instant.now(),
                isExpired = false,
                isPaused = irisBaseAlert.paused,
                currencyCode = irisBaseAlert.currencyCode,
                bestPrice = irisBaseAlert.cachedPriceInfo?.bestPrice?.toInt(),
                previousPrice = irisBaseAlert.cachedPriceInfo?.previousPrice?.toInt(),
                formatedPriceDelta = irisBaseAlert.cachedPriceInfo?.priceDeltaFormatted,
                priceLimit = irisBaseAlert.filters?.price?.maxPrice,
                details = alertDetails,
                deliveryType = irisBaseAlert.notificationTypes.orEmpty(),
            )
        } else {
            // Reached for FlightAlert types with no details mapping.
            null
        }
    }
}
