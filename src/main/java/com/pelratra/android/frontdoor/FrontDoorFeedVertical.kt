/*
 * Pairs a SearchVertical with a fullRefresh flag; toString prints both fields under a fixed label.
 */
package com.pelratra.android.frontdoor

import com.pelratra.android.search.common.SearchVertical

data class FrontDoorFeedVertical(val liveVertical: SearchVertical, val fullRefresh: Boolean) {
    override fun toString(): String {
        return "FontDoorFeedVertical(liveVertical=$liveVertical, fullRefresh=$fullRefresh)"
    }
}
