package ui

/**
 * The price summary under the date picker; either line may be missing.
 */
data class SummaryModel(
    val title: CharSequence?,
    val subtitle: CharSequence?
)
