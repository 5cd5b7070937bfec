/*
 * Groups cross-sell categories under a titled section with a see-all Uri and a SectionType;
 * categories default to an empty list and analytics to null.
 */
package crosssell

import android.net.Uri

data class CrossSellSection(
    val title: String,
    val subTitle: String,
    val localizedSeeAllTitle: String,
    val seeAllUri: Uri,
    val sectionType: SectionType,
    val clickAnalytics: ClickAnalytics? = null,
    val categories: List<CrossSellCategory> = emptyList()
)
