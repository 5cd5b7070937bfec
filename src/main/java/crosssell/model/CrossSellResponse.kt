/*
 * Top-level Gson model holding a nullable list of cross-sell sections.
 */
package crosssell.model

import com.google.gson.annotations.SerializedName

data class CrossSellResponse(
    @SerializedName("sections") val sections: List<CrossSellResponseSection>? = emptyList()
)
