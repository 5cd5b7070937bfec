/*
 * Supplies the profile picture size in pixels from a dimension resource, resolved once when the
 * object is constructed.
 */
package app.user3

import android.content.Context
import app.user2.ProfilePictureConfig
import com.pelratra.android.appbase.R

class ProfilePictureSize(applicationContext: Context) : ProfilePictureConfig {

    override val userProfilePictureSizeInPixels: Int =
        applicationContext.resources.getDimensionPixelSize(R.dimen.accountProfilePhotoSize)
}
