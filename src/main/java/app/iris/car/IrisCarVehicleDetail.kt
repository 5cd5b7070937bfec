/*
 * Gson model of a rental vehicle's brand, class, capacity counts and equipment or drivetrain
 * flags, plus a feature list.
 */
package app.iris.car

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin emits a no-argument constructor that Gson
 * can use. Keys missing from the JSON then keep their defaults: null for the nullable fields and
 * an empty list for features. The Boolean flags are nullable, so a missing flag reads as null, not
 * false.
 */
data class IrisCarVehicleDetail(

    @SerializedName("brand")
    val brand: String? = null,

    @SerializedName("carClass")
    val carClass: String? = null,

    @SerializedName("localizedCarClassName")
    val localizedCarClassName: String? = null,

    @SerializedName("doorCount")
    val doorCount: Int? = null,

    @SerializedName("bagCount")
    val bagCount: Int? = null,

    @SerializedName("adultCount")
    val adultCount: Int? = null,

    @SerializedName("childCount")
    val childCount: Int? = null,

    @SerializedName("isAutomatic")
    val isAutomatic: Boolean? = null,

    @SerializedName("isDiesel")
    val isDiesel: Boolean? = null,

    @SerializedName("hasAirConditioning")
    val hasAirConditioning: Boolean? = null,

    @SerializedName("isHybrid")
    val isHybrid: Boolean? = null,

    @SerializedName("isElectric")
    val isElectric: Boolean? = null,

    @SerializedName("sipCode")
    val sipCode: String? = null,

    @SerializedName("brandOverrideText")
    val brandOverrideText: String? = null,

    @SerializedName("features")
    val features: List<String> = emptyList(),

)
