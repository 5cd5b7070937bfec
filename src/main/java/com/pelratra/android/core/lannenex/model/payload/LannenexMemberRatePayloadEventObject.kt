package com.pelratra.android.core.lannenex.model.payload

/**
 * Where a member rate was shown: the details page's banner or a results row's badge.
 */
enum class LannenexMemberRatePayloadEventObject(val value: String) {
    BANNER("banner"),
    BADGE("badge"),
}
