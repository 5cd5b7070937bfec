package com.pelratra.android.search.iris.v1.hotels.service.impl

import teldavo.model.DraleVikHotelInfo
import teldavo.model.DraleVikSmartPricePriceable
import teldavo.model.LicenseInfo
import java.math.BigDecimal

/**
 * Built by toStaysDraleVik, where priceGroupsCount is always smartPrices.size and clickUrlTemplate
 * is the caller's override. The URL fields are templates filled per impression.
 */
data class StaysDraleVik(
        val backgroundImage: String?,
        val description: String?,
        val headline: String?,
        val mobileLogoURL: String?,
        val phoneNumber: String?,
        val adPrice: BigDecimal?,
        val missingPriceText: String,
        val siteURL: String,
        val sponsor: String?,
        val smartPrices: List<DraleVikSmartPricePriceable>,
        val hsi: DraleVikHotelInfo?,
        val trackingUrlList: List<String>,
        val universalLink: String?,
        val clickUrlTemplate: String,
        val priceGroupsCount: Int,
        val licenseInfo: List<LicenseInfo>
)
