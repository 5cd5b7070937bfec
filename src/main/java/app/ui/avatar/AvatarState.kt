/*
 * Holds an avatar's display state: initial, optional picture URL, logged-out visibility and
 * accessibility text. Picture visibility and the placeholder drawable are derived once in init.
 */
package app.ui.avatar

import android.annotation.SuppressLint
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.pelratra.android.AppResources
import app.image.transform.ProfilePictureTransformation
import java.util.Locale

class AvatarState(
    isHotelsCombined: Boolean,
    val initial: CharSequence?,
    val profilePictureUrl: String?,
    val loggedOutStateVisible: Boolean,
    @StringRes val contentDescription: Int,
    val profilePictureTransformation: ProfilePictureTransformation = ProfilePictureTransformation(),
) {
    val profilePictureVisible: Boolean
    @DrawableRes
    val placeHolderResource: Int

    init {
        // True when the URL is non-empty, or whenever isHotelsCombined is set, even with no URL.
        profilePictureVisible =
            (profilePictureUrl != null && profilePictureUrl.isNotEmpty()) || isHotelsCombined

        // Example: isHotelsCombined true with a null or empty URL gives
        // profile_picture_placeholder. Any other combination, including a non-empty URL, gives
        // ic_anonymous_profile_picture.
        placeHolderResource =
            if (isHotelsCombined && (profilePictureUrl == null || profilePictureUrl.isEmpty())) {
                AppResources.DrawableResources.profile_picture_placeholder
            } else {
                AppResources.DrawableResources.ic_anonymous_profile_picture
            }
    }

    /**
     * A null name gives a null initial; otherwise the first character is uppercased with
     * Locale.ROOT, e.g. "anna" gives "A". Login state picks the profile or sign-in description.
     */
    @SuppressLint("DefaultLocale")
    constructor(isHotelsCombined: Boolean, isLoggedIn: Boolean, name: String?, profilePictureUrl: String?) : this(
        isHotelsCombined = isHotelsCombined,
        initial = name?.first()?.toString()?.uppercase(Locale.ROOT),
        profilePictureUrl = profilePictureUrl,
        loggedOutStateVisible = !isLoggedIn,
        contentDescription = if (isLoggedIn) AppResources.StringResources.ACCESSIBILITY_FRONT_DOOR_PROFILE else AppResources.StringResources.ACCESSIBILITY_FRONT_DOOR_SIGN_IN,
    )
}
