/*
 * Each method reads PTCParams.isDynamicPTCEnabled() on every call and then uses either PTCParams
 * with PtcParamsFactory or PtcParamsLegacy. Both branches return AbstractPTCParams or
 * PtcParamsBuilder, so callers never see which class was used. Readers pick the class from the
 * flag at read time, not from the stored data. Values written under one flag state are therefore
 * read with that state's class only while the flag is unchanged.
 */
package com.pelratra.android.search.flight.data.model.ptc

import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import app.passengers.PtcParamsBuilder
import com.pelratra.android.core.jobs.JobBundle
import com.pelratra.android.core.util.ParcelUtils
import com.pelratra.android.pricealerts.model.FlightsPriceAlertDetails
import com.pelratra.android.pricealerts.ui.model.FlightsExactDatesPriceAlertDetailsUiModel
import com.pelratra.android.pricealerts.ui.model.FlightsLowestFaresPriceAlertDetailsUiModel
import com.pelratra.android.pricealerts.ui.model.FlightsTopCitiesPriceAlertDetailsUiModel

// Creates and reads PTC params in the dynamic or the legacy format, depending on whether dynamic PTC is enabled.
object PtcParamsFactory2 {

    @JvmStatic
    fun build(alert: FlightsPriceAlertDetails): AbstractPTCParams =
        if (PTCParams.isDynamicPTCEnabled()) {
            PtcParamsFactory.fromAlert(alert)
        } else {
            PtcParamsLegacy(alert)
        }

    @JvmStatic
    @JvmOverloads
    fun builder(params: AbstractPTCParams? = null): PtcParamsBuilder =
        if (PTCParams.isDynamicPTCEnabled()) {
            // Seeds the builder with the given params' values, or falls back to an empty builder
            // only when params is null.
            params?.let { PTCParams.Builder(it) } ?: PTCParams.Builder()
        } else {
            params?.let { PtcParamsLegacy.Builder(it) } ?: PtcParamsLegacy.Builder()
        }

    /**
     * A null intent short-circuits to null, and a missing key also yields null.
     */
    @JvmStatic
    fun readFromExtra(data: Intent?, key: String): AbstractPTCParams? =
        if (PTCParams.isDynamicPTCEnabled()) {
            data?.getParcelableExtra<PTCParams>(key)
        } else {
            data?.getParcelableExtra<PtcParamsLegacy>(key)
        }

    /**
     * The legacy branch takes only the flightPTC part of the UI model, while the dynamic branch
     * hands the whole model to PtcParamsFactory.
     */
    @JvmStatic
    fun build(alert: FlightsExactDatesPriceAlertDetailsUiModel): AbstractPTCParams =
        if (PTCParams.isDynamicPTCEnabled()) {
            PtcParamsFactory.fromUiModel(alert)
        } else {
            PtcParamsLegacy(alert.flightPTC)
        }

    @JvmStatic
    fun readFromExtra(extras: Bundle?, key: String): AbstractPTCParams? =
        if (PTCParams.isDynamicPTCEnabled()) {
            extras?.getParcelable<PTCParams>(key)
        } else {
            extras?.getParcelable<PtcParamsLegacy>(key)
        }

    @JvmStatic
    fun build(alert: FlightsLowestFaresPriceAlertDetailsUiModel): AbstractPTCParams =
        if (PTCParams.isDynamicPTCEnabled()) {
            PtcParamsFactory.fromUiModel(alert)
        } else {
            PtcParamsLegacy(alert.flightPTC)
        }

    @JvmStatic
    fun build(alert: FlightsTopCitiesPriceAlertDetailsUiModel): AbstractPTCParams =
        if (PTCParams.isDynamicPTCEnabled()) {
            PtcParamsFactory.fromUiModel(alert)
        } else {
            PtcParamsLegacy(alert.flightPTC)
        }

    /**
     * Rebuilds params from a stored job bundle with whichever class the flag selects at this
     * moment.
     */
    @JvmStatic
    fun build(bundle: JobBundle): AbstractPTCParams =
        if (PTCParams.isDynamicPTCEnabled()) {
            PtcParamsFactory.fromBundle(bundle)
        } else {
            PtcParamsLegacy(bundle)
        }

    /**
     * Passes the CREATOR of the class matching the flag, so a non-null result is always one of the
     * two concrete types.
     */
    @JvmStatic
    fun readFromParcelable(parcel: Parcel): AbstractPTCParams? =
        if (PTCParams.isDynamicPTCEnabled()) {
            ParcelUtils.readParcelable(parcel, PTCParams.CREATOR)
        } else {
            ParcelUtils.readParcelable(parcel, PtcParamsLegacy.CREATOR)
        }

}
