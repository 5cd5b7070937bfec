/*
 * When the boolean source emits, recomputes whether the profile picture can show and writes the
 * result to the given MediatorLiveData, ignoring the boolean.
 */
package com.pelratra.android.frontdoor

import androidx.lifecycle.MediatorLiveData

private class SetCanShowProfilePictureOnBoolean(
    private val data: MediatorLiveData<Boolean>,
    private val model: FrontDoorViewModel
) : (Boolean) -> Unit {
    override fun invoke(unit: Boolean) {
        data.value = model.canShowProfilePicture()
    }
}
