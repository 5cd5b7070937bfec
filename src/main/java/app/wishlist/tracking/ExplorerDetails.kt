package app.wishlist.tracking

/**
 * What a wishlist save or unsave on an explore card tracks: the action, the card it came from and
 * the destination's name.
 */
data class ExplorerDetails(
    val saveType: SaveType,
    val explorerSource: ExplorerSource,
    val destinationName: String,
)
