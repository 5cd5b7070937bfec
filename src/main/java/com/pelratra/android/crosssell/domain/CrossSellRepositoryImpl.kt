/*
 * Implements the cross-sell repository on top of a remote data source and the mapper. Fetching
 * builds a request with at most one request section, chosen from the section type, then sends it,
 * maps the response and wraps the outcome in a Result. Click tracking copies the domain analytics
 * into a click request and sends it. Failures in both methods are logged: fetching returns them as
 * a failed Result, while tracking swallows them.
 */
package com.pelratra.android.crosssell.domain

import android.net.Uri
import com.pelratra.android.core.util.Logger
import com.pelratra.android.crosssell.data.network.request.ClickData
import com.pelratra.android.crosssell.data.network.request.CrossSellClickAnalyticsRequest
import com.pelratra.android.crosssell.data.network.request.CrossSellPriceMode
import com.pelratra.android.crosssell.data.network.request.CrossSellRequestSection
import com.pelratra.android.crosssell.data.network.request.CrossSellResultsRequest
import com.pelratra.android.crosssell.data.network.request.CrossSellSectionType
import com.pelratra.core.coroutines.suspendRunCatching
import crosssell.ClickAnalytics
import crosssell.CrossSellSection
import crosssell.SectionType
import crosssell2.CrossSellRepository as CrossSellRemoteDataSource

class CrossSellRepositoryImpl(
    private val crossSellMapper: CrossSellMapper,
    private val remoteDataSource: CrossSellRemoteDataSource,
) : CrossSellRepository {

    /**
     * CAR sends car categories with the given price mode, and STAY sends hotel categories without
     * passing one. Any other type gives an empty list, so the request then asks for no sections.
     */
    private fun getCrossSellSection(
        priceMode: CrossSellPriceMode?,
        crossSellType: SectionType,
    ): List<CrossSellRequestSection> {
        val section = mutableListOf<CrossSellRequestSection>()
        when (crossSellType) {
            SectionType.CAR -> {
                section.add(CrossSellRequestSection(
                    sectionType = CrossSellSectionType.CAR_CATEGORIES,
                    priceMode = priceMode)
                )
            }
            SectionType.STAY -> {
                section.add(CrossSellRequestSection(
                    sectionType = CrossSellSectionType.HOTEL_CATEGORIES))
            }
            else -> return section
        }
        return section
    }

    override suspend fun fetchCrossSellResults(
        searchId: String,
        pageOrigin: String,
        crossSellType: SectionType,
        priceMode: CrossSellPriceMode?,
    ): Result<CrossSellSection> {
        // Exceptions raised while building, sending or mapping end up in the returned Result
        // instead of reaching the caller directly.
        return suspendRunCatching {
                val crossSellSection = getCrossSellSection(priceMode, crossSellType)
                val crossSellRequest =
                    CrossSellResultsRequest(searchId, pageOrigin, crossSellSection)
                val crossSellResponse = remoteDataSource.fetchCrossSellResults(crossSellRequest)
                // When the mapper rejects the response, a placeholder with empty texts, Uri.EMPTY
                // and the requested type is returned as a success. Callers must therefore check
                // for empty fields, not for failure; categories and analytics keep the constructor
                // defaults.
                crossSellMapper.mapCrossSellResponseToDomainModel(crossSellResponse)
                    ?: CrossSellSection(
                        title = "",
                        subTitle = "",
                        localizedSeeAllTitle = "",
                        seeAllUri = Uri.EMPTY,
                        sectionType = crossSellType,
                    ).also {
                        Logger.debug(message = "Response does not contain the required data")
                    }
            }
            .onFailure {
                // The failure is printed and logged, then handed on unchanged in the returned
                // Result.
                it.printStackTrace()
                Logger.error(message = "Cross sell results couldn't be retrieved", throwable = it)
            }
    }

    /**
     * Failures are logged and dropped, and the method returns normally either way, so callers
     * cannot tell whether tracking succeeded.
     */
    override suspend fun trackCrossSellClick(clickAnalytics: ClickAnalytics, pageOrigin: String) {
        suspendRunCatching {
            // Fields are copied one to one, plus the page origin, which the domain analytics do
            // not carry.
            val clickData = ClickData(
                pageOrigin = pageOrigin,
                linkId = clickAnalytics.linkId,
                type = clickAnalytics.type,
                unitId = clickAnalytics.unitId,
                userSearchId = clickAnalytics.userSearchId,
                vertical = clickAnalytics.vertical,
                xSellSearchId = clickAnalytics.xSellSearchId,
            )
            val clickAnalyticsRequest = CrossSellClickAnalyticsRequest(clickData)
            remoteDataSource.trackCrossSellClick(clickAnalyticsRequest)
        }.onFailure {
            Logger.error(message = "Couldn't complete cross sell click track request", throwable = it)
        }
    }
}
