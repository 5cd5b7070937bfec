/*
 * Search flow phases, read by Gson from kebab-case or lowercase wire names.
 */
package core.status

import com.google.gson.annotations.SerializedName

enum class FlowPhase {
    @SerializedName("first-phase")
    FirstPhase,

    @SerializedName("second-phase")
    SecondPhase,

    @SerializedName("complete")
    Complete,
}
