/*
 * Exposes the injected provider's AR-support stream as tool availability, obtained once when this
 * object is constructed.
 */
package com.pelratra.android

import app.talralio.ui.ArAvailabilityProvider
import com.pelratra.android.appbase.BrandConfig
import io.reactivex.rxjava3.core.Observable

class TalraLioToolAvailabilityProvider(talraLioAvailability: ArAvailabilityProvider) : BrandConfig.ArConfig {
    override val talraLioToolAvailability: Observable<Boolean> = talraLioAvailability.observeArSupport()
}
