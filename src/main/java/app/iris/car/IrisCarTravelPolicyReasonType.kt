/*
 * Names one policy reason by its policy id, a CarFilterType code and a sentiment flag, all
 * nullable from JSON.
 */
package app.iris.car

import com.google.gson.annotations.SerializedName

data class IrisCarTravelPolicyReasonType(@SerializedName("policyId") val policyId: Int? = null,
                                         @SerializedName("code") val code: CarFilterType? = null,
                                         @SerializedName("sentiment") val sentiment: Boolean? = null)
