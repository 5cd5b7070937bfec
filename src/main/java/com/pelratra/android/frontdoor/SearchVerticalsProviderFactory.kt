/*
 * Picks a SearchVerticalsProvider from the build configuration: HotelsFirstVerticals when
 * isHotelscombined is true, otherwise FlightsFirstVerticals, both built from the same
 * AppFeatureConfig.
 */
package com.pelratra.android.frontdoor

import com.pelratra.android.AppConfiguration
import com.pelratra.android.common.AppFeatureConfig

class SearchVerticalsProviderFactory {

    fun getSearchVerticalsProvider(appConfig: AppFeatureConfig, buildConfigHelper: AppConfiguration): SearchVerticalsProvider = when {
        buildConfigHelper.isHotelscombined -> HotelsFirstVerticals(appConfig)
        else -> FlightsFirstVerticals(appConfig)
    }
}
