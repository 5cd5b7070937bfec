/*
 * Builds the profile picture view model from the received user profile, which may be null, and
 * stores the result, which may also be null, in the given MediatorLiveData.
 */
package com.pelratra.android.frontdoor

import androidx.lifecycle.MediatorLiveData
import com.pelratra.android.core.user.model.business.UserProfile
import profile.ProfilePictureViewModel

private class SetProfilePictureOnProfile(
    private val data: MediatorLiveData<ProfilePictureViewModel?>,
    private val model: FrontDoorViewModel
) : (UserProfile?) -> Unit {
    override fun invoke(profile: UserProfile?) {
        data.value = model.createProfilePictureViewModel(profile)
    }
}
