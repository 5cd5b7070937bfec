/*
 * Gson-bound holder for debug fields on a search result. Every field is nullable and defaults to
 * null, so a missing JSON key leaves that field null.
 */
package app.iris.car

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.io.IrisSearchPriceTypeAdapter

import java.math.BigDecimal

/**
 * Only price has a custom adapter, IrisSearchPriceTypeAdapter, which turns it into a BigDecimal.
 * altPlacementIds stays one raw string, not a list.
 */
data class IrisCarBobDebugInfo(
    @SerializedName("adScoreDebug")
    val adScoreDebug: String? = null,

    @SerializedName("agencyId")
    val agencyId: String? = null,

    @SerializedName("agencyDisplayName")
    val agencyDisplayName: String? = null,

    @SerializedName("slid")
    val slid: String? = null,

    @SerializedName("rank")
    val rank: Float? = null,

    @SerializedName("placementId")
    val placementId: String? = null,

    @SerializedName("altPlacementIds")
    val altPlacementIds: String? = null,

    @SerializedName("price")
    @JsonAdapter(IrisSearchPriceTypeAdapter::class)
    val price: BigDecimal? = null,
)
