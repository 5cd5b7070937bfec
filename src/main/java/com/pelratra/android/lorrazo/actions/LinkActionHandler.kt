/*
 * Dispatches open-link actions to executors chosen by the link's action kind or, failing that, its
 * URL type. The constructor indexes both executor lists into maps. canHandle consults those maps,
 * with a special rule for SHOW_DETAILS. handle repeats the lookup, packs the context's dispatcher,
 * callbacks and unit data into DynamicUnitExecutorData, and runs the executor, or logs an error
 * when none exists.
 */
package com.pelratra.android.lorrazo.actions

import android.content.Context
import app.syrivia.HotelSearchParameters
import app.search.location.LinkAction
import app.search.location.LinkActionParametersType
import app.search.location.LinkType
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.lorrazo.actions.executor.ActionExecutor
import com.pelratra.android.lorrazo.actions.executor.EmailExecutor
import com.pelratra.android.lorrazo.actions.executor.DynamicUnitExecutorData
import com.pelratra.android.lorrazo.actions.executor.WebLinkExecutor

class LinkActionHandler(
    linkActionExecutors: List<WebLinkExecutor>,
    linkUrlExecutor: List<EmailExecutor>,
) : ActionHandler {

    /**
     * associateBy keeps the last executor when two share a key.
     */
    private val actionLinkToExecutors: Map<LinkAction, WebLinkExecutor> =
        linkActionExecutors.associateBy { it.action }

    private val actionUrlToExecutors: Map<LinkType, EmailExecutor> =
        linkUrlExecutor.associateBy { it.url }

    override fun canHandle(action: UnitAction): Boolean {
        if (action !is OpenLinkAction) return false
        val link = action.link
        // For SHOW_DETAILS the answer depends only on hotel-search parameters, not on whether an
        // executor is registered for it.
        if (link?.linkAction == LinkAction.SHOW_DETAILS) {
            return link.linkActionParameters is HotelSearchParameters ||
                    link.linkActionParametersType == LinkActionParametersType.HOTEL_SEARCH_PARAMETERS
        }
        // A null link or URL gives a null key, which neither map contains.
        return actionLinkToExecutors.containsKey(link?.linkAction) ||
                actionUrlToExecutors.containsKey(link?.url?.urlType)
    }

    override fun handle(actionContext: DynamicUnitAction, context: Context) {
        val action = actionContext.action.action as? OpenLinkAction ?: return
        val link = action.link

        // The link-action executor wins; the URL type is looked up only when it finds none.
        val executor: ActionExecutor? = actionLinkToExecutors[link?.linkAction]
            ?: actionUrlToExecutors[link?.url?.urlType]

        // When no executor was found, the safe call yields null and the elvis branch logs the
        // parameters type.
        executor?.execute(
            DynamicUnitExecutorData(
                actionContext.dispatcher,
                action,
                actionContext.onSuccess,
                actionContext.onFailed,
                actionContext.onFinished,
                actionContext.dynamicUnitData,
            ),
            context,
        ) ?: Logger.errorWithExtras(message = "Unsupported IrisLinkActionParametersType") {
            addExtra(
                "IrisLinkActionParametersType",
                link?.linkActionParametersType
            )
        }
    }
}
