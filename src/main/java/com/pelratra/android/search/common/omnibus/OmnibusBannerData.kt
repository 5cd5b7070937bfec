/*
 * Stateless singleton that marks where the omnibus banner row sits in a search results list.
 */
package com.pelratra.android.search.common.omnibus

import search.results2.SearchResultItem

object OmnibusBannerData: SearchResultItem
