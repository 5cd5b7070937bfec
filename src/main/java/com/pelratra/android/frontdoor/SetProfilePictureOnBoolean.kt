/*
 * Ignores the boolean and rebuilds the profile picture view model with the no-argument factory,
 * storing the result, which may be null, in the given MediatorLiveData.
 */
package com.pelratra.android.frontdoor

import androidx.lifecycle.MediatorLiveData
import profile.ProfilePictureViewModel

private class SetProfilePictureOnBoolean(
    private val data: MediatorLiveData<ProfilePictureViewModel?>,
    private val model: FrontDoorViewModel
) : (Boolean) -> Unit {
    override fun invoke(unit: Boolean) {
        data.value = model.createProfilePictureViewModel()
    }
}
