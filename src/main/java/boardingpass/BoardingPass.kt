package boardingpass

/**
 * A stored boarding pass (table boarding_pass): the pass image or barcode data and the traveler's
 * name. segments is not a column: the DAO fills it from boarding_pass_segment.
 */
data class BoardingPass(
    val encodedId: String,
    val creationDateTime: Long,
    val imageData: String?,
    val mimeType: String?,
    val isOriginalImage: Boolean,
    val originalBarcodeFormat: String?,
    val actualBarcodeFormat: String?,
    val firstName: String?,
    val lastName: String?,
) {
    var segments: List<BoardingPassSegment>? = null

    /** The city the pass's last flight lands in. */
    val arrivalCityName: String?
        get() = segments?.lastOrNull()?.arrivalCityName
}
