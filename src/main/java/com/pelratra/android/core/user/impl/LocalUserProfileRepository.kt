package com.pelratra.android.core.user.impl

import app.user2.HomeAirportUserStore
import app.user2.UserProfileClearer

import app.user.remote.RemoteHomeAirport

import io.reactivex.rxjava3.functions.Function

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import java.io.File
import java.util.concurrent.Callable

import schedulers.SchedulersProvider

/**
 * Serves profile operations from storage held on the device. Downloading stores the remote profile
 * and then clears profile extras. Setting a home airport builds the airport record and hands it to
 * storage. The name, public name and picture operations complete at once and change nothing.
 */
internal class LocalUserProfileRepository(
    private val userProfileStorage: HomeAirportUserStore,
    private val schedulersProvider: SchedulersProvider,
    private val extrasController: UserProfileClearer,
) : UserProfileStrategy {
    @Override
    override fun downloadUserProfile(): Completable {
        // andThen subscribes to the clear step only after storing completes. If storing fails, the
        // error ends the chain and the clear is skipped.
        return userProfileStorage.storeRemoteUserProfile()
            .andThen(extrasController.clearUserProfile())
    }

    @Override
    override fun setHomeAirport(airportCode: String, airportName: String?): Completable {
        // When no name is given, the code is reused as the name, so ("XYZ", null) stores an
        // airport named "XYZ". The record is built on the io scheduler.
        return Single.fromCallable(Callable { RemoteHomeAirport(airportCode, if (airportName != null) airportName else airportCode) })
            .subscribeOn(schedulersProvider!!.io())
            .flatMapCompletable(Function({ userProfileStorage.storeHomeAirport(it) }))
    }

    @Override
    override fun setName(firstName: String?, lastName: String?): Completable {
        // Completes immediately with no effect, as do the picture and public name operations
        // below.
        return Completable.complete()
    }

    @Override
    override fun uploadUserProfilePicture(file: File?): Completable {
        return Completable.complete()
    }

    @Override
    override fun removeUserProfilePicture(): Completable {
        return Completable.complete()
    }

    @Override
    override fun setPublicName(publicName: String): Completable = Completable.complete()
}
