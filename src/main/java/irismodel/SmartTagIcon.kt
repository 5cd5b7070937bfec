package irismodel

import com.google.gson.annotations.SerializedName

/**
 * The icon of a stays poll result's smart tag; an unknown icon reads as null (the default icon).
 */
enum class SmartTagIcon {
    @SerializedName("comment") COMMENT,
}
