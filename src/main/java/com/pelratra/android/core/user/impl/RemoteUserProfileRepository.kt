package com.pelratra.android.core.user.impl

import app.network2.NetworkInfoProvider

import app.user2.HomeAirportUserStore
import app.user2.ProfilePictureConfig

import app.user.remote.HomeAirportUpdateRequest
import app.user.remote.NameUpdateRequest
import app.user.remote.PublicNameUpdateRequest
import app.user.remote.UserProfileInput

import io.reactivex.rxjava3.functions.Function

import com.pelratra.android.core.io.MultipartFileSource
import com.pelratra.android.core.util.Logger

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import java.io.File
import java.util.concurrent.Callable

import user.api.ProfileApi

import schedulers.SchedulersProvider

/**
 * Sends profile changes to the remote profile service and then refreshes storage. Each change runs
 * its request on the io scheduler and is followed by downloadUserProfile. That method fetches the
 * profile at the configured picture size and stores it. On a download error, an online device logs
 * the error and passes a null profile to storage, while an offline device completes silently. A
 * failed change request ends the chain before any refresh happens.
 */
internal class RemoteUserProfileRepository(
    private val schedulersProvider: SchedulersProvider,
    private val userProfilePictureSizeProvider: ProfilePictureConfig,
    private val userProfileStorage: HomeAirportUserStore,
    private val fileMultipartUtils: MultipartFileSource,
    private val networkStateManager: NetworkInfoProvider,
    private val userProfileService: ProfileApi,
) : UserProfileStrategy {
    /**
     * Read on every access, and the !! throws if the provider returns null. Because
     * andThen(downloadUserProfile()) builds the download chain when each change method is called,
     * the size is read at that moment rather than when the refresh runs.
     */
    private val profilePictureSize: Int
        private get() = userProfilePictureSizeProvider.userProfilePictureSizeInPixels!!

    @Override
    override fun downloadUserProfile(): Completable {
        // A successful fetch maps to (profile, true), so storage always happens on success
        // whatever the current network state.
        return userProfileService.getUserProfile(profilePictureSize).subscribeOn(schedulersProvider!!.io())
            .map(UserProfilePairMapper)
            .onErrorResumeNext(
                Function { throwable ->
                    Single
                        .just(
                            run {
                                // Failures while offline are neither logged nor stored
                                val networkEnabled: Boolean = networkStateManager.isDeviceOnline
                                // Connectivity is checked only when a failure occurs, to decide
                                // whether the error is logged.
                                if (networkEnabled) {
                                    Logger.error(throwable = throwable)
                                }
                                // The null profile paired with the online flag lets the next step
                                // choose between storing and skipping.
                                Pair(null, networkEnabled)
                            },
                        )
                },
            )
            .flatMapCompletable(
                Function { pair ->
                    val userProfileInput: UserProfileInput? = pair.first
                    // Online, including after an online failure, storage receives the profile or
                    // null. Offline, the call completes without touching storage.
                    val networkEnabled: Boolean = pair.second
                    if (networkEnabled) userProfileStorage.storeRemoteUserProfile(userProfileInput) else Completable.complete()
                },
            )
    }

    @Override
    override fun setHomeAirport(airportCode: String, airportName: String?): Completable {
        // The request object is created on the io scheduler, and the refresh follows only if the
        // update call completes.
        return Single.fromCallable(
            Callable { HomeAirportUpdateRequest(airportCode) },
        ).subscribeOn(schedulersProvider.io())
            .flatMapCompletable(Function { userProfileService.setHomeAirport(it) })
            .andThen(downloadUserProfile())
    }

    @Override
    override fun setName(firstName: String?, lastName: String?): Completable {
        return Single.fromCallable(
            Callable { NameUpdateRequest(firstName, lastName) },
        ).subscribeOn(schedulersProvider.io())
            .flatMapCompletable(Function { userProfileService.setName(it) })
            .andThen(downloadUserProfile())
    }

    /**
     * Unlike the other setters, the request and the service call are created as soon as this
     * method runs. Only the subscription moves to the io scheduler.
     */
    @Override
    override fun setPublicName(publicName: String): Completable = userProfileService
        .setPublicName(PublicNameUpdateRequest(publicName))
        .subscribeOn(schedulersProvider.io())
        .andThen(downloadUserProfile())

    @Override
    override fun uploadUserProfilePicture(file: File?): Completable {
        return Single.fromCallable(
            Callable {
                // The file is read as a JPEG part named "file". The name keeps the text after the
                // last slash, so "a/b/photo.jpg" gives "photo.jpg", and a name with no slash is
                // kept whole. A null file throws inside the callable, so the Single emits the
                // error.
                fileMultipartUtils.readAsMultipart(
                    file!!,
                    "image/jpeg",
                    "file",
                ) { it.substring(it.lastIndexOf("/") + 1) }
            },
        ).subscribeOn(schedulersProvider.io())
            .flatMap(
                Function {
                    // The upload response is discarded by ignoreElement, and stored data is
                    // refreshed by the download that follows.
                    userProfileService
                        .uploadUserProfilePicture(profilePictureSize, profilePicture = it)
                },
            )
            .ignoreElement()
            .andThen(downloadUserProfile())
    }

    @Override
    override fun removeUserProfilePicture(): Completable {
        // The removal response is ignored. The refresh runs only after the removal succeeds.
        return userProfileService.removeUserProfilePicture()
            .subscribeOn(schedulersProvider.io())
            .ignoreElement()
            .andThen(downloadUserProfile())
    }
}
