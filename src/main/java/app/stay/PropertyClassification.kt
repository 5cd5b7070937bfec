package app.stay

/** An object representing the name of a hotel's classification, e.g. "Bed and Breakfast". */
data class PropertyClassification(
    val localizedName: String?,
    val localizedNameLowercase: String?
)
