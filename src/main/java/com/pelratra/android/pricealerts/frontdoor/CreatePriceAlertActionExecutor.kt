/*
 * Handles a front-door link action that creates a price alert. It turns the link's parameters into
 * an alert request, shows a loading state, and then either sends the user through sign-up first or
 * goes straight to creation. Creation then depends on notification permission. Without permission,
 * the executor dispatches a permission request that carries the saved-message commands for later.
 * With permission, the alert is saved on the IO dispatcher through one of two repositories, chosen
 * by the request type. UI effects leave as commands through the executor data's dispatcher, and
 * outcomes are reported with onSuccess or onFailed on that same executor data.
 */
package com.pelratra.android.pricealerts.frontdoor

import android.content.Context
import app.syrivia.CarSearchParameters
import app.syrivia.FlightSearchParameters
import app.syrivia.HotelSearchParameters
import app.syrivia.LinkActionParameters
import app.syrivia.PackageSearchParameters
import app.feed.DynamicUnitData
import androidx.lifecycle.Observer
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.NotificationsPermissionsDelegate
import com.pelratra.android.common.data.tracking.LannenexActivityInfoImpl
import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.common.hasUserPermission
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.user.login.LoginState
import com.pelratra.android.core.user.login.LoginStateLiveData
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.toLifecycleOwner
import com.pelratra.android.lorrazo.actions.executor.ActionExecutor
import com.pelratra.android.lorrazo.actions.executor.DynamicUnitExecutorData
import com.pelratra.android.frontdoor.PriceAlertCreator
import com.pelratra.android.pricealerts.model.CarExactAlert
import com.pelratra.android.pricealerts.model.FlightExactAlert
import com.pelratra.android.pricealerts.model.PriceAlertCreationRequest
import com.pelratra.android.pricealerts.model.PriceAlertMarker
import com.pelratra.android.pricealerts.model.PriceAlertRequest
import com.pelratra.android.pricealerts.repo.IrisPriceAlertsRepository
import com.pelratra.android.pricealerts.repo.PriceAlertsRepository
import com.pelratra.core.coroutines.CoroutineDispatchers
import com.pelratra.core.coroutines.suspendRunCatching
import explore.search.LannenexPriceAlertTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import pricealert.PriceAlertChangedData
import pricealert.PriceAlertCommand.PriceAlertViewCommand
import pricealert.ProductVertical

/**
 * The car and flight create actions both delegate to this class. Its constructor only stores
 * collaborators in private vals, so each call works from the DynamicUnitExecutorData it is given.
 */
class CreatePriceAlertActionExecutor(
    private val priceAlertsRepository: PriceAlertsRepository,
    private val requestFactory: PriceAlertCreator,
    private val loginController: LoginController,
    private val notificationsPermissionsDelegate: NotificationsPermissionsDelegate,
    private val appConfig: AppFeatureConfig,
    private val loginStateLiveData: LoginStateLiveData,
    private val lannenexPriceAlertTracker: LannenexPriceAlertTracker,
    private val coroutineScope: CoroutineScope,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val priceAlertsV2Repository: IrisPriceAlertsRepository,
) : ActionExecutor {

    /**
     * A missing dynamicUnitData throws instead of failing softly. Missing link parameters, or a
     * request the factory cannot build, log an error, call onFailed and return before any loading
     * state is shown.
     */
    override fun execute(dynamicUnitExecutor: DynamicUnitExecutorData, context: Context) {
        val action = dynamicUnitExecutor.action
        val actionParameters = action.link?.linkActionParameters
        val dynamicUnitData = dynamicUnitExecutor.dynamicUnitData
            ?: throw IllegalArgumentException("The FrontDoor action needs a DynamicUnitData to identify the source")

        // This request is used only to decide whether to go on and to build the notification
        // command. createPriceAlert builds its own request again from the same parameters.
        val priceAlertRequest = actionParameters?.let { parameters ->
            requestFactory.create(parameters)
        }

        if (priceAlertRequest == null || actionParameters == null) {
            Logger.error(message = "Link action request couldn't be created")
            dynamicUnitExecutor.onFailed()
            return
        }

        // Loading is switched on before the sign-in check, so both branches start in the loading
        // state. In this class only the repository-failure path dispatches isLoading false.
        dynamicUnitExecutor.dispatcher.dispatch(
            PriceAlertViewCommand.ShowPriceAlertActionLoading(
                source = dynamicUnitData,
                action = action,
                isLoading = true
            )
        )
        // With the flag on and no signed-in user, no alert is created yet. The sign-up command
        // carries RefreshItems, plus the permission request when notifications are not allowed.
        // listOfNotNull drops the null that getRequestNotification returns once permission exists.
        if (appConfig.Feature_Gate_Price_Alerts() && loginController.isUserSignedIn().not()) {
            val commands = listOfNotNull(
                PriceAlertViewCommand.RefreshItems(),
                getRequestNotification(actionParameters, priceAlertRequest)
            )
            dynamicUnitExecutor.dispatcher.dispatch(PriceAlertViewCommand.ShowSignUpFromPriceAlert(commands))
            // Create the alert once the user has logged in
            context.toLifecycleOwner()?.let { lifecycleOwner ->
                loginStateLiveData.observe(lifecycleOwner, object : Observer<LoginState?> {
                    // This runs for each login-state change the LiveData delivers. Null and any
                    // state other than LOGGED_IN are ignored, so the observer keeps waiting.
                    override fun onChanged(value: LoginState?) {
                        if (value?.state == LoginState.State.LOGGED_IN) {
                            // The observer is removed first so that a later LOGGED_IN emission
                            // cannot create the alert a second time. onSuccess is reported before
                            // creation starts, so a later creation failure also calls onFailed on
                            // the same executor data.
                            loginStateLiveData.removeObserver(this)
                            dynamicUnitExecutor.onSuccess()
                            createPriceAlert(dynamicUnitExecutor)
                        }
                    }
                })
            }
        } else {
            // Signed-in users, or any user when the flag is off, go straight to creation.
            createPriceAlert(dynamicUnitExecutor)
        }
    }

    /**
     * This needs only the executor data, which is all the login observer holds. So it re-reads the
     * link parameters from the action and handles a failed request build the same way execute
     * does.
     */
    private fun createPriceAlert(executorData: DynamicUnitExecutorData) {
        val linkActionParameters = executorData.action.link?.linkActionParameters

        // The result is discarded; the expression only throws when dynamicUnitData is missing.
        executorData.dynamicUnitData
            ?: throw IllegalArgumentException("The FrontDoor action needs a DynamicUnitData to identify the source")

        val request: PriceAlertMarker? = linkActionParameters?.let { parameters ->
            requestFactory.create(parameters)
        }

        if (request == null || linkActionParameters == null) {
            Logger.error(message = "Link action request couldn't be created")
            executorData.onFailed()
            return
        }
        handlePermissionFlow(executorData, request, linkActionParameters)
    }

    private fun handlePermissionFlow(
        executorData: DynamicUnitExecutorData,
        priceAlertCreationRequest: PriceAlertMarker,
        actionParameters: LinkActionParameters,
    ) {
        val isNotificationAllowed = notificationsPermissionsDelegate.hasUserPermission()

        // Without notification permission the alert is not saved here. The request travels inside
        // RequestNotificationPermission, which carries a refresh and the saved message as its
        // pendingCommands.
        if (isNotificationAllowed.not()) {
            val commands = listOfNotNull(
                PriceAlertViewCommand.RefreshItems(),
                getRequestNotification(actionParameters, priceAlertCreationRequest)
                    ?.copy(
                        pendingCommands = listOf(
                            PriceAlertViewCommand.RefreshItems(),
                            PriceAlertViewCommand.ShowPriceAlertSavedMessage(
                                buildPriceAlertChangeData(actionParameters, priceAlertCreationRequest)
                            ),
                        )
                    )
            )

            commands.forEach {
                executorData.dispatcher.dispatch(it)
            }
            // onSuccess is reported right after dispatching, with no repository call in this
            // branch.
            executorData.onSuccess()
        } else {
            val dynamicUnitData = executorData.dynamicUnitData

            // The value is needed as the non-null source for the loading-off command on failure.
            // If it is null here, the code logs and fails instead of throwing.
            if (dynamicUnitData != null) {
                launchPriceAlertCreation(
                    executorData = executorData,
                    source = dynamicUnitData,
                    priceAlertCreationRequest = priceAlertCreationRequest,
                    actionParameters = actionParameters
                )
            } else {
                Logger.error(message = "dynamicUnitData is null when trying to create a price alert")
                executorData.onFailed()
            }
        }
    }

    private fun launchPriceAlertCreation(
        executorData: DynamicUnitExecutorData,
        source: DynamicUnitData,
        priceAlertCreationRequest: PriceAlertMarker,
        actionParameters: LinkActionParameters,
    ) {
        // This runs on the injected IO dispatcher, so the result commands are dispatched from this
        // coroutine and not from the caller's thread.
        coroutineScope.launch(coroutineDispatchers.io) {
            val result = suspendRunCatching {
                // A PriceAlertRequest goes to the suspend-based repository. Any other marker is
                // cast to PriceAlertCreationRequest and its Rx result awaited, so a marker of
                // neither type fails the cast.
                if (priceAlertCreationRequest is PriceAlertRequest) {
                    priceAlertsV2Repository.createPriceAlert(priceAlertCreationRequest)
                } else {
                    priceAlertsRepository
                        .createPriceAlert(priceAlertCreationRequest as PriceAlertCreationRequest)
                        .await()
                }
            }
            // Success and failure are checked separately, and exactly one of the two blocks runs
            // for a given result.
            if (result.isSuccess) {
                dispatchSuccessCommands(executorData, priceAlertCreationRequest, actionParameters)
            }
            result.exceptionOrNull()?.let {
                // Only failure turns the loading indicator off explicitly, and then it reports
                // onFailed.
                executorData.dispatcher.dispatch(
                    PriceAlertViewCommand.ShowPriceAlertActionLoading(
                        source,
                        executorData.action,
                        false
                    ),
                )
                executorData.onFailed()
            }
        }
    }

    private fun dispatchSuccessCommands(
        executorData: DynamicUnitExecutorData,
        priceAlertCreationRequest: PriceAlertMarker,
        actionParameters: LinkActionParameters,
    ) {

        // Commands go out in list order: refresh, saved message, then the optional permission
        // request. listOfNotNull drops that last one when notifications are allowed.
        val commands = listOfNotNull(
            PriceAlertViewCommand.RefreshItems(),
            PriceAlertViewCommand.ShowPriceAlertSavedMessage(
                buildPriceAlertChangeData(actionParameters, priceAlertCreationRequest)
            ),
            getRequestNotification(actionParameters, priceAlertCreationRequest)
        )
        commands.forEach {
            executorData.dispatcher.dispatch(it)
        }
        executorData.onSuccess()
        // Tracking runs after onSuccess, with the fixed source "frontdoor" and true as the second
        // argument.
        lannenexPriceAlertTracker.trackPriceAlertToggled(
            LannenexActivityInfoImpl(
                actionParameters.toLannenexVertical(),
                "frontdoor",
                null,
                null,
                false,
            ),
            true
        )
    }

    /**
     * Returns null whenever notifications are already permitted, which is why callers wrap it in
     * listOfNotNull. Otherwise names come from the search parameters. A car search gives pick-up
     * and drop-off names, and a hotel search gives its location with a null destination. A package
     * gives origin and destination, and anything else, flights included, falls back to the alert's
     * airport codes.
     */
    private fun getRequestNotification(
        params: LinkActionParameters,
        alert: PriceAlertMarker,
    ) = if (notificationsPermissionsDelegate.hasUserPermission())
        null
    else {
        when (params) {
            is CarSearchParameters -> params.pickUpLocationInfo?.localizedName to params.dropOffLocationInfo?.localizedName
            is HotelSearchParameters -> params.searchLocationInfo?.localizedName to null
            is PackageSearchParameters -> params.originInfo?.localizedName to params.destinationInfo?.localizedName
            else -> getOriginAndDestinationCode(alert)
        }.let { (origin, destination) ->
            PriceAlertViewCommand.RequestNotificationPermission(
                priceAlertCreationRequest = alert,
                origin = origin,
                destination = destination
            )
        }
    }

    /**
     * Cases are tried in order. A PriceAlertRequest wrapping a flight or car exact alert gives
     * that alert's two codes, and a PriceAlertCreationRequest gives its own two fields. Any other
     * marker, or a PriceAlertRequest holding another alert type, yields null to null.
     */
    private fun getOriginAndDestinationCode(alert: PriceAlertMarker): Pair<String?, String?> = when {
        alert is PriceAlertRequest && alert.alert is FlightExactAlert -> {
            alert.alert.let { it.originAirportCode to it.destinationAirportCode }
        }

        alert is PriceAlertRequest && alert.alert is CarExactAlert -> {
            alert.alert.let { it.pickupAirportCode to it.dropoffAirportCode }
        }

        alert is PriceAlertCreationRequest -> alert.originOrPickupAirportCode to alert.destinationOrDropOffAirportCode
        else -> null to null
    }

    private fun buildPriceAlertChangeData(
        actionParameters: LinkActionParameters,
        priceAlertCreationRequest: PriceAlertMarker,
    ): PriceAlertChangedData {
        // Origin and destination here always come from the alert's codes, never from location
        // names. The display name is taken separately from the parameters.
        val (origin, destination) = getOriginAndDestinationCode(priceAlertCreationRequest)
        val priceAlertVertical = actionParameters.toPriceAlertVertical()
        return PriceAlertChangedData(
            vertical = priceAlertVertical,
            originOrPickupAirportCode = origin,
            destinationOrDropOffAirportCode = destination,
            localizedDisplayName = actionParameters.getLocalizedName()
        )
    }

    /**
     * The city name is preferred over the general localized name. Flight, package and other
     * parameters give null.
     */
    private fun LinkActionParameters.getLocalizedName(): String? {
        return when (this) {
            is CarSearchParameters -> pickUpLocationInfo?.let {
                it.localizedCityName ?: it.localizedName
            }

            is HotelSearchParameters -> searchLocationInfo?.let {
                it.localizedCityName ?: it.localizedName
            }

            else -> null
        }
    }

    /**
     * Packages and any unlisted parameter type map to null, so their change data carries no
     * vertical.
     */
    private fun LinkActionParameters.toPriceAlertVertical(): ProductVertical? {
        return when (this) {
            is CarSearchParameters -> ProductVertical.CARS
            is FlightSearchParameters -> ProductVertical.FLIGHTS
            is HotelSearchParameters -> ProductVertical.STAYS
            else -> null
        }
    }

    /**
     * The return type is non-null, so unmatched types fall back to UNKNOWN. Hotels map to HOTELS
     * here but to STAYS in toPriceAlertVertical.
     */
    private fun LinkActionParameters.toLannenexVertical(): Vertical {
        return when (this) {
            is CarSearchParameters -> Vertical.CARS
            is FlightSearchParameters -> Vertical.FLIGHTS
            is HotelSearchParameters -> Vertical.HOTELS
            else -> Vertical.UNKNOWN
        }
    }
}
