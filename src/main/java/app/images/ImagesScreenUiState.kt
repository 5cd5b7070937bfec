package app.images

/**
 * UI state for the Images screen.
 */
public data class ImagesScreenUiState(
    val imageUrl: String,
    val errorImageUrl: String,
    val fallbackResId: Int,
    val errorResId: Int,
)
