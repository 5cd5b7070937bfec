package com.pelratra.android.trips.summaries.adapters.items

/**
 * The banner asking a signed-out user to sign in so the saved wishlist is kept.
 */
data class SignInBannerItem(
    val header: String,
    val buttonText: CharSequence,
    val buttonListener: CartItem,
) : TripSummaryBaseItem() {

    override fun getItemId(): String = "SignInBannerItem"
}
