/*
 * Declares how popular flight and hotel destinations and destination images are fetched, each as
 * an RxJava Single of a list. The Intent overloads read the origin from the intent, and the String
 * overloads accept a nullable airport code.
 */
package com.pelratra.android.smarty.net

import android.content.Intent
import com.pelratra.android.smarty.net.po.PopularDestinationResult
import com.pelratra.android.smarty.net.po.PopularFlightDestination
import io.reactivex.rxjava3.core.Single

interface PopularDestinationsRepository {

    fun getSmartyPopularFlights(intent: Intent): Single<List<PopularFlightDestination>>

    fun getSmartyPopularHotels(intent: Intent): Single<List<PopularDestinationResult>>

    fun getSmartyPopularFlights(airportCode: String?): Single<List<PopularFlightDestination>>

    fun getSmartyPopularHotels(airportCode: String?): Single<List<PopularDestinationResult>>

    fun getImages(airportCode: String): Single<List<String?>>
}
