/*
 * Converts user profile data between three shapes: remote input into a database entity, and that
 * entity into the business model, with helpers for the home airport. Nullable flags are turned
 * into plain booleans by comparing with true, so null becomes false. Raw social connection and
 * business feature keys are stored exactly as received. They are filtered only when read back,
 * where any key whose lookup gives null is dropped.
 */
package app.user.mapping

import com.pelratra.android.core.user.model.business.Company
import com.pelratra.android.core.user.model.business.HomeAirport
import com.pelratra.android.core.user.model.business.SocialConnection
import com.pelratra.android.core.user.model.business.UserProfile
import com.pelratra.android.core.user.model.business.BusinessFeature
import com.pelratra.android.core.user.model.business.SocialConnectionStatus
import com.pelratra.android.core.user.model.business.SocialMediaSite
import com.pelratra.android.core.user.model.database.BusinessFeatureItem
import com.pelratra.android.core.user.model.database.CompanyItem
import com.pelratra.android.core.user.model.database.HomeAirportItem
import com.pelratra.android.core.user.model.database.SocialConnectionItem
import com.pelratra.android.core.user.model.database.UserProfileEntity
import com.pelratra.android.core.user.model.database.UserProfileItem
import app.user.remote.RemoteHomeAirport
import app.user.remote.UserProfileInput

/**
 * Sets of social connections and features remove duplicate entries. isK4BPTCSelectionAllowed and
 * canChangeEmail read a null stored value as false.
 */
internal fun UserProfileEntity.toBusinessModel(): UserProfile {
    return UserProfile(
        email = userProfile.email,
        firstName = userProfile.firstName,
        lastName = userProfile.lastName,
        accountName = userProfile.accountName,
        profilePicturePath = userProfile.profilePicturePath,
        socialPictureUrl = userProfile.socialPictureUrl,
        emailSite = userProfile.preferredSiteAndLanguage,
        socialConnections = socialConnections
            .mapNotNull {
                // A connection is kept only if both the site and the status lookups succeed. For
                // example, a known site with an unknown status drops that whole entry.
                val connectionType = SocialMediaSite.fromKey(it.socialConnectionName)
                val connectionStatus = SocialConnectionStatus.fromKey(it.socialConnectionStatus)
                if (connectionType != null && connectionStatus != null) SocialConnection(connectionType, connectionStatus) else null
            }
            .toSet(),
        publicName = userProfile.publicName,
        company = company?.let { Company(name = it.companyName) },
        isBusinessMode = userProfile.isBusinessMode,
        isK4BPTCSelectionAllowed = userProfile.isK4BPTCSelectionAllowed == true,
        businessFeatures = businessFeatures
            .mapNotNull { BusinessFeature.fromKey(it.businessFeatureName) }
            .toSet(),
        canChangeEmail = userProfile.isEmailChangeAllowed == true,
        obfuscatedUserID = userProfile.email.getOrNull(0)?.toString() ?: "",
        hasPasskey = userProfile.hasPasskey,
        hasPasswordSet = userProfile.hasPasswordSet,
        hasCompanyCardAssigned = userProfile.hasCompanyCardAssigned,
    )
}

/**
 * No validation happens here. Connection pairs are destructured into name and status and stored
 * unchanged, and hasPasskey, hasPasswordSet and hasCompanyCardAssigned store false when the input
 * is null.
 */
internal fun UserProfileInput.toDatabaseModel(): UserProfileEntity {
    return UserProfileEntity(
        userProfile = UserProfileItem(
            email = this.emailLogin,
            firstName = this.firstName,
            lastName = this.lastName,
            accountName = this.accountName,
            profilePicturePath = this.profilePictureUrl,
            socialPictureUrl = this.socialPictureUrl,
            preferredSiteAndLanguage = this.emailSite,
            publicName = this.publicName,
            isBusinessMode = this.isBusinessMode,
            isK4BPTCSelectionAllowed = this.isK4BPTCSelectionAllowed,
            isEmailChangeAllowed = this.canChangeEmail,
            hasPasskey = this.hasPasskey == true,
            hasPasswordSet = this.hasPasswordSet == true,
            hasCompanyCardAssigned = this.hasCompanyCardAssigned == true,
        ),
        company = this.company?.let { CompanyItem(companyName = it.name) },
        homeAirport = this.homeAirport
            ?.takeIf { it.code.isNotEmpty() }
            ?.toDatabaseModel(),
        socialConnections = this.socialConnections
            .map { (connectionName, connectionStatus) ->
                SocialConnectionItem(
                    socialConnectionName = connectionName,
                    socialConnectionStatus = connectionStatus,
                )
            },
        businessFeatures = this.businessFeatures
            .map { featureName -> BusinessFeatureItem(businessFeatureName = featureName) }
    )
}

/**
 * Renames the stored airport fields onto the business model one to one.
 */
internal fun HomeAirportItem.toBusinessModel(): HomeAirport {
    return HomeAirport(
        code = airportCode,
        name = airportName,
        imagePath = airportImagePath
    )
}

/**
 * The remote imageUrl is stored as airportImagePath. The entity mapper calls this only for
 * airports with a non-empty code; otherwise it stores no home airport.
 */
internal fun RemoteHomeAirport.toDatabaseModel(): HomeAirportItem {
    return HomeAirportItem(
        airportCode = code,
        airportName = name,
        airportImagePath = imageUrl
    )
}
