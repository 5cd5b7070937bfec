/*
 * One shared, stateless instance that marks where the ranking-criteria footer goes in the results
 * list.
 */
package com.pelratra.android.elvavo.results.list

import search.results2.SearchResultItem

object RankingCriteriaFooterItem : SearchResultItem
