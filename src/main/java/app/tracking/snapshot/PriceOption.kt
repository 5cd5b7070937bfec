package app.tracking.snapshot

/**
 * One booking option of a result in a snapshot: the provider and its price as shown, whether it is
 * the featured option (1) and whether it shows above the fold (1), its position in the provider
 * list, the fare family and the payment type where the vertical has them.
 */
data class PriceOption(
    val bookingOptionId: String?,
    val featured: Int = 0,
    val providerName: String,
    val price: String?,
    val currency: String?,
    val aboveFold: Int,
    val index: Int? = null,
    val fareFamily: String? = null,
    val paymentType: String? = null,
)
