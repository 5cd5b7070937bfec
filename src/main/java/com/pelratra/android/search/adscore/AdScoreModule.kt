/*
 * A stateless singleton search-result item, so every occurrence is the same instance.
 */
package com.pelratra.android.search.adscore

import search.results2.SearchResultItem

object AdScoreModule : SearchResultItem
