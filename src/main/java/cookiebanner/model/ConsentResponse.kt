package cookiebanner.model

import com.pelratra.android.tracking.MivaTroFlags

/**
 * The consent the server holds for this user: the accepted categories and the storage flags
 * derived from them.
 */
data class ConsentResponse(
    val flags: MivaTroFlags,
    val acceptedCategories: List<ConsentCategory>,
)
