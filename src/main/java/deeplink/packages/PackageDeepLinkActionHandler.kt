/*
 * Turns a packages deep-link action into activity launches and returns the result handed back to
 * the deep-link framework. handleAction takes one of three paths. An action with every field null
 * opens a blank search form. An action that passes validateRequest is built into a strict request,
 * persisted, and opened as a search on top of the front-door form. Any other action builds a
 * lenient request and opens the search form prefilled with it and the first validation message.
 * The private extensions on PackageDeepLinkAction supply the checks used to choose the path.
 */
package deeplink.packages

import android.content.Context
import android.content.Intent
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.elvavo.PackageRequestPersister
import com.pelratra.android.core.deeplink.action.DeepLinkActionPlugin
import com.pelratra.android.core.deeplink.action.DeepLinkActionResult
import com.pelratra.android.search.packages.linking.PackageDeepLinkAction
import com.pelratra.android.search.packages.model.StreamingPackageSearchRequest
import java.time.LocalDate
import packagelinking.R
import taskstack.FrontDoorTaskStackBuilderFactory
import taskstack.TaskStackBuilderFactory

internal class PackageDeepLinkActionHandler(
    private val packageDeepLinkIntentsFactory: PackageDeepLinkIntentsFactory,
    private val appConfig: AppFeatureConfig,
    private val taskStackBuilderFactory: TaskStackBuilderFactory,
    private val frontDoorTaskStackBuilderFactory: FrontDoorTaskStackBuilderFactory,
    private val searchRequestHelper: PackageRequestPersister,
) : DeepLinkActionPlugin<PackageDeepLinkAction> {

    /**
     * Tells the deep-link framework which action type this plugin accepts.
     */
    override val actionClass: Class<PackageDeepLinkAction> = PackageDeepLinkAction::class.java

    override suspend fun handleAction(
        action: PackageDeepLinkAction,
        activityContext: Context
    ): DeepLinkActionResult {
        // A link with no fields at all opens the form instead of failing validation.
        return if (action.isEmpty()) {
            val newIntentToFormSearch = packageDeepLinkIntentsFactory.newIntentToPackagesSearchForm(
                activityContext,
                request = null,
                validationError = null
            )

            appConfig.Feature_AA_Android_Client()
            taskStackBuilderFactory.create(context = activityContext, intent = newIntentToFormSearch)
                .startActivities()

            DeepLinkActionResult.IntentLaunched
        } else {
            // Null means every check passed; otherwise it holds the localized message of the first
            // check that failed.
            val validationError = action.validateRequest(activityContext = activityContext)

            if (validationError == null) {
                // Strict build, since validation has already required the destination, both dates
                // and all three child slots.
                val requestToStartSearch = action.buildStreamingPackageRequest(false)
                // The intent is null when the factory threw UnsupportedOperationException, and
                // resultPair then carries the error.
                val (newIntent, resultPair) = activityContext.createPackagesIntent(requestToStartSearch)
                // Runs whether or not an intent was built, so a request is stored even when the
                // result is an error.
                searchRequestHelper.persisRequest(requestToStartSearch)
                newIntent?.let {
                    frontDoorTaskStackBuilderFactory.createWithPackagesFrontDoorForm(activityContext, it)
                        .startActivities()
                }
                resultPair
            } else {
                // Lenient build: a missing destination type becomes CITY and missing or unusable
                // dates fall back to defaults, so the form is prefilled with whatever the link
                // carried.
                val request = action.buildStreamingPackageRequest(true)
                val formIntent = packageDeepLinkIntentsFactory.newIntentToPackagesSearchForm(
                    context = activityContext,
                    request = request,
                    validationError = validationError
                )
                appConfig.Feature_AA_Android_Client()
                taskStackBuilderFactory.create(context = activityContext, intent = formIntent)
                    .startActivities()
                DeepLinkActionResult.IntentLaunched
            }
        }
    }

    /**
     * True only when both start and end dates are present; their order is not checked here.
     */
    private fun PackageDeepLinkAction.areDatesValid(): Boolean {
        return listOf(startDate, endDate).none { it == null }
    }

    /**
     * Pairs the search intent with IntentLaunched, or pairs null with an Error when the factory
     * throws UnsupportedOperationException; other exceptions propagate.
     */
    private fun Context.createPackagesIntent(
        request: StreamingPackageSearchRequest
    ): Pair<Intent?, DeepLinkActionResult> = try {
        packageDeepLinkIntentsFactory.newIntentToPackagesSearch(context = this, request = request) to
            DeepLinkActionResult.IntentLaunched
    } catch (e: UnsupportedOperationException) {
        Pair(
            null,
            DeepLinkActionResult.Error(
                tr = UnsupportedOperationException(e.message)
            )
        )
    }

    /**
     * Requires all three child slots to be non-null, so a link that sets only child1 fails with
     * the child-age message.
     */
    private fun PackageDeepLinkAction.isChildrenAgesValid(): Boolean {
        return listOf(child1, child2, child3).none { it == null }
    }

    /**
     * A null start date counts as not in the past, and a start date equal to today also passes
     * because isBefore is strict.
     */
    private fun PackageDeepLinkAction.isCheckInDateInPast(): Boolean {
        return startDate?.isBefore(LocalDate.now()) ?: false
    }

    private fun PackageDeepLinkAction.isDestinationValid(): Boolean {
        return destinationName != null && destinationLocationId != null && destinationLocationType != null
    }

    /**
     * Checks run in a fixed order and the first failure wins, so a link missing both child ages
     * and destination reports only the child-age message.
     */
    private fun PackageDeepLinkAction.validateRequest(
        activityContext: Context
    ): String? {
        if (!isChildrenAgesValid()) {
            return activityContext.getString(R.string.PACKAGE_VALIDATION_ERROR_MESSAGE_CHILD_AGES)
        }

        if (!isDestinationValid()) {
            return activityContext.getString(R.string.PACKAGE_VALIDATION_ERROR_MESSAGE_INVALID_DESTINATION)
        }

        if (!areDatesValid()) {
            return activityContext.getString(R.string.PACKAGE_VALIDATION_ERROR_MESSAGE_INVALID_DATES)
        }

        return if (isCheckInDateInPast()) {
            activityContext.getString(R.string.PACKAGE_VALIDATION_ERROR_MESSAGE_INVALID_CHECK_IN_DATE)
        } else {
            null
        }
    }

    /**
     * True only when all fourteen listed fields are null; a link carrying just adults is not empty
     * and goes through validation.
     */
    fun PackageDeepLinkAction.isEmpty(): Boolean {
        return listOf(
            originName,
            destinationName,
            destinationLocationId,
            destinationLocationType,
            adults,
            child1,
            child2,
            child3,
            startDate,
            endDate,
            duration,
            filterState,
            selectedStayName,
            selectedStayId
        ).all { it == null }
    }
}
