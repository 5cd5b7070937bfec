package com.pelratra.android.elvavo.results.filters

import android.content.Context
import android.content.res.Resources
import com.pelratra.android.AppResources
import com.pelratra.android.search.filters.model.FilterSetting
import com.pelratra.android.search.filters.model.OptionFilter

/**
 * Summary of one list of option filters (a filter's choices) as the filter list shows it, read the
 * way the airline summary reads its list: hidden until the server names the filter's setting type,
 * active once any choice is changed from the server's default.
 */
class CabinFilterProxy(
    private val type: FilterSetting.SettingType?,
    private val filters: List<OptionFilter>?,
) {

    fun isVisible(): Boolean = type != null && filters.orEmpty().any { OptionFilter.isEnabled(it) }

    fun isActive(): Boolean = filters.orEmpty().any { OptionFilter.isActive(it) }

    /**
     * Null while inactive. A pre-checked filter with nothing selected shows the "none" text;
     * otherwise the number of selected choices.
     */
    fun getSelectedCountText(context: Context): String? = getSelectedCountText(context.resources)

    /** The same text from the app's resources (the car filter summaries hold these, not a context). */
    fun getSelectedCountText(resources: Resources): String? {
        if (!isActive()) return null
        val selectedCount = filters.orEmpty().count { it.isSelected }
        return if (type?.isPreChecked == true && selectedCount == 0) {
            resources.getString(AppResources.StringResources.FILTERS_SELECTED_NONE)
        } else {
            resources.getString(AppResources.StringResources.FILTERS_SELECTED_COUNT, selectedCount)
        }
    }
}
