/*
 * A display item with an optional provider index, a logo flag and a book-button type.
 */
package app.iris.car

import com.google.gson.annotations.SerializedName

data class ProviderDisplayItem(
    @SerializedName("providerIndex")
    val providerIndex: Int? = null,
    @SerializedName("useLogo")
    val useLogo: Boolean? = null,
    @SerializedName("bookButtonType")
    val bookButtonType: String? = null,
) : IrisDisplayContent
