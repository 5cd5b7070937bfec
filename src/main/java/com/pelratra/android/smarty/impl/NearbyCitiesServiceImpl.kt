package com.pelratra.android.smarty.impl

import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.smarty.NearbyCitiesService
import com.pelratra.android.smarty.model.NearbyCity
import io.reactivex.rxjava3.core.Single
import org.koin.java.KoinJavaComponent
import com.pelratra.android.smarty.net.NearbyCitiesService as NearbyCitiesApi

/**
 * Looks nearby cities up through the travel service's cities-by-geocode call. The Retrofit service
 * is made on first use, from the app's service factory.
 */
class NearbyCitiesServiceImpl : NearbyCitiesService {

    private val api: NearbyCitiesApi by lazy {
        KoinJavaComponent.get<ApiServicesFactory>(ApiServicesFactory::class.java).newService(NearbyCitiesApi::class)
    }

    override fun listNearbyCities(latitude: Double, longitude: Double): Single<List<NearbyCity>> =
        api.getNearbyCities(latitude, longitude)
}
