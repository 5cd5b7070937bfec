/*
 * Pairs an optional price model with its localized text, each read from JSON and nullable.
 */
package alert

import com.google.gson.annotations.SerializedName
import com.pelratra.android.appbase.iris.model.IrisPrice

data class DisplayPrice(
    @SerializedName(value = "price") val price: IrisPrice? = null,
    @SerializedName(value = "localizedText") val localizedText: String? = null
)
