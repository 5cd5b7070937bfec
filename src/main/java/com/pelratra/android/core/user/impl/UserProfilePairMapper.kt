package com.pelratra.android.core.user.impl

import app.user.remote.UserProfileInput

import io.reactivex.rxjava3.functions.Function

// Marks a successfully downloaded profile as one that should be stored.
internal object UserProfilePairMapper: Function<UserProfileInput, Pair<UserProfileInput?, Boolean>> {
    override fun apply(input: UserProfileInput): Pair<UserProfileInput?, Boolean> {
        // A successful download always yields true here, so the profile is stored.
        return Pair(input, true)
    }
}
