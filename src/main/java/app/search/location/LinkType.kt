/*
 * Declares a fixed set of link kinds, each of which Gson reads and writes as the string given in
 * its SerializedName.
 */
package app.search.location

import com.google.gson.annotations.SerializedName

enum class LinkType {
    @SerializedName("absolute")
    ABSOLUTE,
    @SerializedName("relative")
    RELATIVE,
    @SerializedName("picassoAbsolute")
    PICASSO_ABSOLUTE,
    @SerializedName("picassoRelative")
    PICASSO_RELATIVE,
    @SerializedName("phone")
    PHONE,
    @SerializedName("email")
    EMAIL
}
