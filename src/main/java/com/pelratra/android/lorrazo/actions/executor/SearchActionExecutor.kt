/*
 * Opens car, flight or stay search results for a START_SEARCH link and picks the results screen
 * from the link's parameter type. execute reads the link from the executor data and requires
 * parameters to be present. It then passes the link's URL to a helper that builds an absolute Uri
 * and calls the navigator. Success is reported once the helper returns, and an unmatched type
 * reports failure.
 */
package com.pelratra.android.lorrazo.actions.executor

import android.content.Context
import android.net.Uri
import androidx.core.net.toUri
import app.resources.IrisUrlBuilder
import app.search.location.LinkAction
import app.search.location.LinkActionParametersType
import com.pelratra.android.core.iris.IrisUrl
import search.api.SearchResultsNavigator

class SearchActionExecutor(
    private val searchResultsLauncher: SearchResultsNavigator,
) : WebLinkExecutor {

    override val action: LinkAction = LinkAction.START_SEARCH

    /**
     * Does nothing when the URL is null, and passes Uri.EMPTY when no absolute URL can be built.
     */
    private fun startCarsSearch(context: Context, irisUrl: IrisUrl?) {
        irisUrl?.let {
            searchResultsLauncher.openCarSearchResults(
                context,
                IrisUrlBuilder.buildAbsoluteUrl(it)?.toUri() ?: Uri.EMPTY,
            )
        }
    }

    private fun startFlightsSearch(context: Context, irisUrl: IrisUrl?) {
        irisUrl?.let {
            searchResultsLauncher.openFlightSearchResults(
                context,
                IrisUrlBuilder.buildAbsoluteUrl(it)?.toUri() ?: Uri.EMPTY,
            )
        }
    }

    /**
     * Stays results go through openCyviTixResults, with the same null and Uri.EMPTY handling as
     * the other two helpers.
     */
    private fun startStaysSearch(context: Context, irisUrl: IrisUrl?) {
        irisUrl?.let {
            searchResultsLauncher.openCyviTixResults(
                context,
                IrisUrlBuilder.buildAbsoluteUrl(it)?.toUri() ?: Uri.EMPTY,
            )
        }
    }

    override fun execute(dynamicUnitExecutor: DynamicUnitExecutorData, context: Context) {
        val linkAction = dynamicUnitExecutor.action.link
        // A null link makes the subject null, which falls to else and reports failure.
        when (linkAction?.linkActionParametersType) {
            LinkActionParametersType.CAR_SEARCH_PARAMETERS -> {
                // The parameters are not read and only gate the branch; when they are null,
                // neither onSuccess nor onFailed is called.
                linkAction.linkActionParameters?.let {
                    startCarsSearch(context, linkAction.url)
                    dynamicUnitExecutor.onSuccess()
                }
            }

            LinkActionParametersType.FLIGHT_SEARCH_PARAMETERS -> {
                linkAction.linkActionParameters?.let {
                    startFlightsSearch(context, linkAction.url)
                    dynamicUnitExecutor.onSuccess()
                }
            }

            LinkActionParametersType.HOTEL_SEARCH_PARAMETERS -> {
                linkAction.linkActionParameters?.let {
                    startStaysSearch(context, linkAction.url)
                    dynamicUnitExecutor.onSuccess()
                }
            }

            else -> dynamicUnitExecutor.onFailed()
        }
    }
}
