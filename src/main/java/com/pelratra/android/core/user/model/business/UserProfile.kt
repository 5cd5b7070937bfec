package com.pelratra.android.core.user.model.business

/**
 * The signed-in user's profile as the app uses it, read from the stored profile.
 */
data class UserProfile(
    val email: String,
    val firstName: String?,
    val lastName: String?,
    val accountName: String?,
    val profilePicturePath: String?,
    val socialPictureUrl: String?,
    val emailSite: String?,
    val socialConnections: Set<SocialConnection>,
    val publicName: String?,
    val company: Company?,
    val isBusinessMode: Boolean,
    val isK4BPTCSelectionAllowed: Boolean,
    val businessFeatures: Set<BusinessFeature>,
    val canChangeEmail: Boolean,
    val obfuscatedUserID: String,
    val hasPasskey: Boolean,
    val hasPasswordSet: Boolean,
    val hasCompanyCardAssigned: Boolean,
) {

    /**
     * The letter shown in place of a missing photo: the first letter of the first name, else of
     * the public name, else of the email (as the signed-in user's initial is made from it).
     */
    val userInitial: String?
        get() = listOf(firstName, publicName, email).firstOrNull { !it.isNullOrBlank() }?.trim()?.substring(0, 1)?.uppercase()
}
