/*
 * Gson maps each string from a rates answer to its constant through these annotations. A string
 * outside this list is read as null.
 */
package rates

import com.google.gson.annotations.SerializedName

/** The bed kinds a rates answer names. */
enum class IrisBedTypeCode {
    @SerializedName("king") KING,
    @SerializedName("queen") QUEEN,
    @SerializedName("double") DOUBLE,
    @SerializedName("twin") TWIN,
    @SerializedName("single") SINGLE,
    @SerializedName("triple") TRIPLE,
    @SerializedName("sofa") SOFA,
    @SerializedName("bunk") BUNK,
    @SerializedName("murphy") MURPHY,
    @SerializedName("noBedType") NO_BED_TYPE,
}
