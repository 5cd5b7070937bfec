package alert

import com.google.gson.annotations.SerializedName

/**
 * Visual Panel UI styles
 */
enum class PanelStyle {

    /**
     * Gson maps the JSON string "mysdHeader" to this constant.
     */
    @SerializedName(
        value = "mysdHeader"
    )
    MYSD_HEADER
}
