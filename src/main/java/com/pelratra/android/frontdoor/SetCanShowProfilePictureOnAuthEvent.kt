/*
 * On any auth event, recomputes whether the profile picture can show and writes the result to the
 * given MediatorLiveData; the event itself is not read.
 */
package com.pelratra.android.frontdoor

import auth.AuthEvent
import androidx.lifecycle.MediatorLiveData

private class SetCanShowProfilePictureOnAuthEvent(
    private val data: MediatorLiveData<Boolean>,
    private val model: FrontDoorViewModel
) : (AuthEvent) -> Unit {
    override fun invoke(event: AuthEvent) {
        data.value = model.canShowProfilePicture()
    }
}
