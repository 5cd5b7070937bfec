/*
 * Gson model for one cross-sell section. Stays and cars arrive in separate JSON arrays, and both
 * are kept private. getCategories picks one by sectionType, so callers always read a single
 * non-null list whatever the section kind.
 */
package crosssell.model

import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.iris.IrisUrl

data class CrossSellResponseSection(
    @SerializedName("title") val title: String? = null,
    @SerializedName("subTitle") val subTitle: String? = null,
    @SerializedName("localizedSeeAllTitle") val localizedSeeAllTitle: String? = null,
    @SerializedName("seeAllUrl") val seeAllUrl: IrisUrl? = null,
    @SerializedName("sectionType") val sectionType: CrossSellSectionType? = null,
    @SerializedName("categories") private val stayCategories: List<CrossSellResponseCategory>? = emptyList(),
    @SerializedName("carCategories") private val carCategories: List<CrossSellResponseCategory>? = emptyList(),
    @SerializedName("clickAnalytics") val clickAnalytics: CrossSellResponseClickAnalytics? = null
) {
    // Returns the category list that matches this section's type.
    fun getCategories(): List<CrossSellResponseCategory> {
        // The when covers every enum constant plus null, so a new section type will not compile
        // until it gets a branch here.
        return when (sectionType) {
            CrossSellSectionType.HOTEL_CATEGORIES_SECTION -> stayCategories ?: emptyList()
            CrossSellSectionType.CAR_SECTION -> carCategories ?: emptyList()
            null -> emptyList()
        }
    }
}
