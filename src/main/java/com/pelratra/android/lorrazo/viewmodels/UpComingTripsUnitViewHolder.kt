/*
 * Feed unit model that turns UpcomingTripsContent plus a title and link text into an
 * UpcomingTripsState for an UpComingTripsMediaPlayerView. The adapter inflates unit_upcoming_trip
 * through bindingGenerator, then onBind maps the content through a TripSummaryMapper and binds the
 * result to the binding's root view.
 */
package com.pelratra.android.lorrazo.viewmodels

import androidx.databinding.ViewDataBinding
import app.feed.DynamicUnitData
import app.feed.StyleResolver
import app.resources.IrisUrlBuilder
import app.trips.summary.TripSummaryMapper
import app.miberix.UpcomingTripsContent
import com.pelratra.android.core.iris.IrisUrl
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.dynamic.units.BindingVariables
import com.pelratra.android.dynamic.units.R
import com.pelratra.android.lorrazo.actions.LogAction
import com.pelratra.android.lorrazo.actions.OpenLinkAction
import com.pelratra.android.lorrazo.impression.ImpressionTrackable
import pricealert.DynamicUnitActionHandler

data class UpComingTripsUnitViewHolder(
    override val data: DynamicUnitData,
    override val impressionAction: LogAction?,
    val title: String?,
    val linkText: String?,
    val linkClickAction: OpenLinkAction?,
    val content: UpcomingTripsContent,
    private val dispatcher: DynamicUnitActionHandler
    ) : UnitViewModel2, ImpressionTrackable {
    
    /**
     * One resolver styles text through StyleResolver; the other resolves a styled IrisUrl and
     * makes it absolute, and it yields null when no URL resolves.
     */
    private val mapper: TripSummaryMapper = TripSummaryMapper(
        { text -> StyleResolver.getStyled(text) },
        { map ->
            StyleResolver.getStyled<IrisUrl>(map)?.run { IrisUrlBuilder.buildAbsoluteUrl(this) }
        })
    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(R.layout.unit_upcoming_trip, BindingVariables.viewModel)
    
    /**
     * The root view is cast, so the layout's root must be UpComingTripsMediaPlayerView; the
     * mapping runs again on every bind.
     */
    override fun onBind(binding: ViewDataBinding?): Boolean {
        (binding?.root as UpComingTripsMediaPlayerView).bindNewState(mapper.map(content, title, linkText))
        return true
    }
}
