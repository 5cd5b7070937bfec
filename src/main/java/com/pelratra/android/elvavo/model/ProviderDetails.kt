package com.pelratra.android.elvavo.model

/**
 * A provider offer that can carry a universal link to the provider's own app.
 */
interface ProviderDetails {
    val universalLinkUrl: String?
}
