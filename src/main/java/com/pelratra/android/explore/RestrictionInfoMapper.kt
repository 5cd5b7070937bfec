/*
 * Maps a RestrictionInfo's cancellation policy to a colour resource and a display label. Both
 * mappings list FLEXIBLE, LIMITED and RESTRICTED with no else branch. Only a RESTRICTED policy
 * that has a date puts that date into its label.
 */
package com.pelratra.android.explore

import android.content.Context
import com.pelratra.android.AppResources.ColorResources
import com.pelratra.android.AppResources.StringResources
import com.pelratra.android.explore.model.RestrictionInfo
import app.model.stay.CancellationPolicy
import java.time.format.DateTimeFormatter

object RestrictionInfoMapper {

    @JvmStatic
    fun getRestrictionInfoColorResId(restrictionInfo: RestrictionInfo?): Int? {
        // A null restriction gives null, meaning no colour.
        return restrictionInfo?.getColorResId()
    }

    fun RestrictionInfo.getColorResId(): Int {
        return when (restrictionType) {
            CancellationPolicy.FLEXIBLE -> ColorResources.positive_300
            CancellationPolicy.LIMITED -> ColorResources.callout_250
            CancellationPolicy.RESTRICTED -> ColorResources.negative_450
        }
    }

    fun RestrictionInfo.getLabel(context: Context): String = when (restrictionType) {
        CancellationPolicy.FLEXIBLE -> context.getString(StringResources.EXPLORE_FLIGHT_AVAILABILITY_FLEXIBLE)
        CancellationPolicy.LIMITED -> context.getString(StringResources.EXPLORE_FLIGHT_AVAILABILITY_LIMITED)
        // A RESTRICTED policy with a date formats it using the MONTH_DAY resource pattern inside
        // the with-date template. A missing date falls back to the plain restricted text.
        CancellationPolicy.RESTRICTED -> date?.let {
            context.getString(
                StringResources.EXPLORE_FLIGHT_AVAILABILITY_RESTRICTED_WITH_DATE,
                it.format(DateTimeFormatter.ofPattern(context.getString(StringResources.MONTH_DAY)))
            )
        } ?: context.getString(StringResources.EXPLORE_FLIGHT_AVAILABILITY_RESTRICTED)
    }
}
