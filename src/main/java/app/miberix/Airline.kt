/*
 * Gson-mapped airline record with code, name and logo URL, where every field is nullable and
 * defaults to null.
 */
package app.miberix

import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.iris.IrisUrl

data class Airline(
    @SerializedName("code") val code: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("logoUrl") val logoUrl: IrisUrl? = null,
)
