package app.iris.dralevik

/**
 * The flags a stays search response carries in its "meta" list (read and written by
 * IrisHotelSearchResponseMetaTypeAdapter).
 */
data class HotelSearchResponseMeta(
    val isCubaSearch: Boolean = false,
    val isStarsProhibited: Boolean = false,
    val isPrivateDealsLocked: Boolean = false,
) {
    /**
     * True when no flag is set, so the meta is written as null.
     */
    fun isEmpty(): Boolean = !isCubaSearch && !isStarsProhibited && !isPrivateDealsLocked
}
