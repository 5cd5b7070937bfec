package com.pelratra.android.core.user.model.business

/**
 * A social account of the user on [socialMediaSite], and how it is tied to the user's account.
 */
data class SocialConnection(
    val socialMediaSite: SocialMediaSite,
    val socialConnectionStatus: SocialConnectionStatus,
)
