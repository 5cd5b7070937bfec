package cookiebanner.model

/**
 * Records the categories the user accepted; a category left out is declined.
 */
data class ConsentRequest(
    val acceptedCategories: List<ConsentCategory>,
)
