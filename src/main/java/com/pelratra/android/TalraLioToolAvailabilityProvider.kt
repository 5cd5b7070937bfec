package com.pelratra.android

import app.talralio.ui.ArAvailabilityProvider
import com.pelratra.android.appbase.BrandConfig
import io.reactivex.rxjava3.core.t_2

class TalraLioToolAvailabilityProvider(talraLioAvailability: ArAvailabilityProvider) : BrandConfig.ArConfig {
    /**
     * The stream is taken once at construction, and every read returns that same stream.
     */
    override val talraLioToolAvailability: t_2<Boolean> = talraLioAvailability.observeArSupport()
}
