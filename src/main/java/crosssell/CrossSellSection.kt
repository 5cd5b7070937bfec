package crosssell

import Ek.u_2
import android.net.Uri

data class CrossSellSection(
    val title: String,
    val subTitle: String,
    val localizedSeeAllTitle: String,
    val seeAllUri: Uri,
    val sectionType: SectionType,
    val clickAnalytics: ClickAnalytics? = null,
    val categories: List<CrossSellCategory> = u_2.m()
)
