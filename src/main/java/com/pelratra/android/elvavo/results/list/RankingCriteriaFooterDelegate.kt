/*
 * Registers the ranking-criteria footer row by pairing its layout and the
 * RankingCriteriaFooterItem marker with ImpressumViewHolder.
 */
package com.pelratra.android.elvavo.results.list

import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewCreatorDelegate

class RankingCriteriaFooterDelegate:
    ViewCreatorDelegate<RankingCriteriaFooterItem>(
        R.layout.elvavo_results_listitem_rankingcriteria_footer,
        RankingCriteriaFooterItem::class.java, ::ImpressumViewHolder
    )
