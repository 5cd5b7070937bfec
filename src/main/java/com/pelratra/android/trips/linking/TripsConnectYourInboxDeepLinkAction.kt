package com.pelratra.android.trips.linking

import com.pelratra.android.core.deeplink.DeepLinkAction
import kotlinx.parcelize.Parcelize

/**
 * The provider's sign-in page coming back to the app: on success with the authorization code and
 * the redirect address it was issued for, else with the provider's error name.
 */
@Parcelize
data class TripsConnectYourInboxDeepLinkAction(
    val isSuccess: Boolean,
    val code: String? = null,
    val redirectUri: String? = null,
    val errorName: String? = null,
) : DeepLinkAction
