/*
 * Builds the explore overview row data: one option for each MapRegion value, in enum order, with a
 * localized title, an icon and a click listener that reports its region to the caller. The row
 * also gets a single item decoration that adds spacing after each option, sized from a dimension
 * resource.
 */
package com.pelratra.android.frontdoor.ui.smarty

import android.content.Context
import android.view.View
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ItemDecoration
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.frontdoor.ResourceIds
import frontdoor.MapRegion

class ExploreOverviewItemBuilder(private val i18NUtils: I18NUtils, private val context: Context) {

    /**
     * Only ANYWHERE, EUROPE and CARIBBEAN have their own icon; any other region, such as
     * SOUTH_AMERICA, gets the location marker.
     */
    private fun getIconRes(region: MapRegion) = when (region) {
        MapRegion.ANYWHERE -> ResourceIds.DrawableIds.ic_brivelio_discover
        MapRegion.EUROPE -> ResourceIds.DrawableIds.ic_brivelio_camera
        MapRegion.CARIBBEAN -> ResourceIds.DrawableIds.ic_beach_smarty
        else -> ResourceIds.DrawableIds.ic_brivelio_location_marker
    }

    /**
     * This when has no else branch, so it compiles only while it names every MapRegion value; a
     * new region needs a title here.
     */
    private fun getTitleRes(region: MapRegion) = when (region) {
        MapRegion.ANYWHERE -> ResourceIds.StringIds.SMARTY_EXPLORE_ANYWHERE
        MapRegion.EUROPE -> ResourceIds.StringIds.SMARTY_EXPLORE_EUROPE
        MapRegion.CARIBBEAN -> ResourceIds.StringIds.SMARTY_EXPLORE_CARIBBEAN
        MapRegion.SOUTH_AMERICA -> ResourceIds.StringIds.SMARTY_EXPLORE_SOUTH_AMERICA
        MapRegion.NORTH_AMERICA -> ResourceIds.StringIds.SMARTY_EXPLORE_NORTH_AMERICA
    }

    fun buildExploreOverviewItem(onClickItem: (MapRegion) -> Unit): SmartyExploreOverviewItem {
        // Each listener captures its own region, so tapping the EUROPE option calls
        // onClickItem(EUROPE).
        val items = MapRegion.values().map { region ->
            ExploreOptionViewItem(
                i18NUtils.getString(getTitleRes(region)),
                getIconRes(region),
                View.OnClickListener { onClickItem(region) }
            )
        }

        // getDimensionPixelSize gives a whole number of pixels, as the decoration needs.
        val itemMarginEnd = context.resources.getDimensionPixelSize(ResourceIds.DimenIds.horizontal_filters_button_margin)
        // Only the spacing after each item is set; all other offsets keep their defaults
        val itemDecoration = ItemDecoration(paddingRight = itemMarginEnd)

        return SmartyExploreOverviewItem(items, listOf(itemDecoration))
    }
}
