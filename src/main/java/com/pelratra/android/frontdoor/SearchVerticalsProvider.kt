package com.pelratra.android.frontdoor

import com.pelratra.android.search.common.SearchVertical

/**
 * The search verticals the front door offers, in the order its vertical selector shows them, and
 * the one it opens on.
 */
interface SearchVerticalsProvider {

    val defaultVertical: SearchVertical

    val orderedEnabledVerticals: List<SearchVertical>
}
