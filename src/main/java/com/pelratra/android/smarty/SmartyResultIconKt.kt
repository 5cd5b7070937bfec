/*
 * Picks the drawable resource id shown next to an autocomplete result, based on the result's
 * runtime type. getIcon tests the subtypes in order and returns the icon of the first match,
 * falling back to the location marker. Airports delegate to a private helper that can swap the
 * flight icon for the city icon.
 */
package com.pelratra.android.smarty

import app.extensions.falseIfNull
import com.pelratra.android.AppResources.DrawableResources
import com.pelratra.android.smarty.model.SmartyHotelChain
import com.pelratra.android.smarty.model.SmartyLatLonResultBase
import com.pelratra.android.smarty.model.SmartyResultAddress
import com.pelratra.android.smarty.model.SmartyResultAirline
import com.pelratra.android.smarty.model.SmartyResultAirport
import com.pelratra.android.smarty.model.SmartyResultBase
import com.pelratra.android.smarty.model.SmartyResultCity
import com.pelratra.android.smarty.model.SmartyResultCountry
import com.pelratra.android.smarty.model.SmartyResultCountryGroup
import com.pelratra.android.smarty.model.SmartyResultFreeRegion
import com.pelratra.android.smarty.model.SmartyResultGooglePlace
import com.pelratra.android.smarty.model.SmartyResultHotel
import com.pelratra.android.smarty.model.SmartyResultHotelBrand
import com.pelratra.android.smarty.model.SmartyResultHotelBrandGroup
import com.pelratra.android.smarty.model.SmartyResultLandmark
import com.pelratra.android.smarty.model.SmartyResultNeighborhood
import com.pelratra.android.smarty.model.SmartyResultOffice
import com.pelratra.android.smarty.model.SmartyResultRail
import com.pelratra.android.smarty.model.SmartyResultRegion
import com.pelratra.android.smarty.model.SmartyResultRestaurant
import com.pelratra.android.smarty.model.SmartyResultSubRegion

fun SmartyResultBase.getIcon(isFlightStyle: Boolean): Int =
    when {
        this is SmartyResultAirline -> DrawableResources.ic_brivelio_airline
        this is SmartyResultAddress -> DrawableResources.ic_brivelio_location_marker
        this is SmartyResultAirport -> getAirlineIcon(isFlightStyle)
        this is SmartyResultCity -> DrawableResources.ic_brivelio_city
        this is SmartyResultNeighborhood -> DrawableResources.ic_brivelio_city
        this is SmartyResultOffice -> DrawableResources.ic_brivelio_office_location
        this is SmartyResultCountry -> DrawableResources.ic_brivelio_region
        this is SmartyResultCountryGroup -> DrawableResources.ic_brivelio_flag
        this is SmartyResultFreeRegion -> DrawableResources.ic_brivelio_flag
        this is SmartyResultLandmark -> DrawableResources.ic_brivelio_poi
        this is SmartyResultRegion -> DrawableResources.ic_brivelio_region
        this is SmartyResultSubRegion -> DrawableResources.ic_brivelio_region
        this is SmartyResultHotel -> DrawableResources.ic_brivelio_hotel
        this is SmartyHotelChain -> DrawableResources.ic_brivelio_hotel
        this is SmartyResultGooglePlace -> DrawableResources.ic_brivelio_location_marker
        this is SmartyResultHotelBrand -> DrawableResources.ic_brivelio_star_alt
        this is SmartyResultHotelBrandGroup -> DrawableResources.ic_brivelio_star_alt
        this is SmartyResultRestaurant -> DrawableResources.ic_brivelio_restaurant
        this is SmartyResultRail -> DrawableResources.ic_brivelio_train
        // If any type listed above also extends SmartyLatLonResultBase, its earlier branch
        // decides; the remaining lat/lon results get the marker, the same icon as the fallback.
        this is SmartyLatLonResultBase -> DrawableResources.ic_brivelio_location_marker
        else -> DrawableResources.ic_brivelio_location_marker
    }

/**
 * The city icon comes back only when isFlightStyle is false and subMetro.falseIfNull() is false.
 * For example, isFlightStyle = false with falseIfNull() false gives the city icon, while
 * isFlightStyle = true always gives the flight icon whatever subMetro holds.
 */
private fun SmartyResultAirport.getAirlineIcon(isFlightStyle: Boolean): Int =
    if (!subMetro.falseIfNull() && !isFlightStyle) {
        DrawableResources.ic_brivelio_city
    } else DrawableResources.ic_brivelio_flight
