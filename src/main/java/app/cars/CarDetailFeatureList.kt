/*
 * Groups a heading, an optional score detail and a list of feature details; every field has a
 * default, so any may be omitted.
 */
package app.cars

import com.pelratra.android.core.util.CollectionUtils

data class CarDetailFeatureList(
    val heading: String = "",
    val scoreDetail: ScoreDetail? = null,
    val featureDetailList: List<FeatureDetail> = CollectionUtils.emptyList(),
)
