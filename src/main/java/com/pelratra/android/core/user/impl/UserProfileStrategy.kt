package com.pelratra.android.core.user.impl

import io.reactivex.rxjava3.core.Completable
import java.io.File

/**
 * Strategy for handling custom user profile logic for logged and anonymous users.
 */
interface UserProfileStrategy {
    fun setName(firstName: String?, lastName: String?): Completable
    fun setPublicName(publicName: String): Completable
    fun setHomeAirport(airportCode: String, airportName: String?): Completable
    fun downloadUserProfile(): Completable
    /**
     * Nullable here, though UserProfileRouter only ever passes a non-null file.
     */
    fun uploadUserProfilePicture(file: File?): Completable
    fun removeUserProfilePicture(): Completable
}
