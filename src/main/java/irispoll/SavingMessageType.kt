package irispoll

import com.google.gson.annotations.SerializedName

/** The role of one line of a saving message: its title or its description. */
enum class SavingMessageType {
    @SerializedName("title")
    TITLE,

    @SerializedName("description")
    DESCRIPTION,
}
