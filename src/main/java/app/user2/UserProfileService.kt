/*
 * Every operation returns a Completable. The airport name and both name parts default to null, so
 * callers can set only the values they have.
 */
package app.user2

import io.reactivex.rxjava3.core.Completable
import java.io.File

/**
 * Interface for operations related to user profile information
 */
interface UserProfileService {
    fun downloadUserProfile(): Completable

    fun setPublicName(publicName: String): Completable

    fun setHomeAirport(airportCode: String, airportName: String? = null): Completable

    fun setName(firstName: String? = null, lastName: String? = null): Completable

    fun uploadUserProfilePicture(file: File): Completable

    fun removeUserProfilePicture(): Completable
}
