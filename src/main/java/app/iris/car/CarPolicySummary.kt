/*
 * Holds an optional list of policy item strings read from the JSON key "policyItems".
 */
package app.iris.car

import com.google.gson.annotations.SerializedName

data class CarPolicySummary(@SerializedName("policyItems") val policyItems: List<String>? = null)
