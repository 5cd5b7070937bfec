/*
 * Converts a cross-sell network response into a domain CrossSellSection, using only the first
 * section of the response. The public mapping method works out the section type and maps each
 * category. Category mapping uses the analytics mapper and, for stay sections only, adds fixed
 * image crop parameters to thumbnail URLs. A category that lacks a required field is dropped on
 * its own, while a section that lacks any of its own required fields makes the whole result null.
 */
package com.pelratra.android.crosssell.domain

import android.net.Uri
import androidx.core.net.toUri
import app.resources.IrisUrlBuilder
import crosssell.ClickAnalytics
import crosssell.CrossSellCategory
import crosssell.CrossSellSection
import crosssell.SectionType
import crosssell.model.CrossSellResponseClickAnalytics as CrossSellClickAnalytics
import crosssell.model.CrossSellResponse
import crosssell.model.CrossSellResponseCategory
import crosssell.model.CrossSellSectionType

class CrossSellMapperImpl : CrossSellMapper {

    private fun appendCropParams(url: String?, isStayCrossSell: Boolean) =
        if (url.isNullOrEmpty() || !isStayCrossSell) {
            // Covers both the null case and the non-stay case; an empty input stays empty.
            url ?: ""
        } else {
            Uri.parse(url)
                .buildUpon()
                .appendQueryParameter(QUERY_PARAMETER_WIDTH, QUERY_PARAMETER_WIDTH_VALUE)
                .appendQueryParameter(QUERY_PARAMETER_HEIGHT, QUERY_PARAMETER_HEIGHT_VALUE)
                .appendQueryParameter(QUERY_PARAMETER_CROP, QUERY_PARAMETER_CROP_VALUE)
                .appendQueryParameter(QUERY_PARAMETER_XHINT, QUERY_PARAMETER_XHINT_VALUE)
                .appendQueryParameter(QUERY_PARAMETER_YHINT, QUERY_PARAMETER_YHINT_VALUE)
                .build()
                .toString()
        }

    /**
     * Each missing analytics field becomes an empty string, so the domain object never holds
     * nulls, even when the response leaves every field out.
     */
    private fun mapAnalyticsDTOToDomain(clickAnalytics: CrossSellClickAnalytics) =
        ClickAnalytics(
            vertical = clickAnalytics.vertical.orEmpty(),
            type = clickAnalytics.type.orEmpty(),
            linkId = clickAnalytics.linkId.orEmpty(),
            unitId = clickAnalytics.unitId.orEmpty(),
            userSearchId = clickAnalytics.userSearchId.orEmpty(),
            xSellSearchId = clickAnalytics.xSellSearchId.orEmpty()
        )

    /**
     * Returns null when the category cannot be shown, so the caller can skip it without failing
     * the whole section.
     */
    private fun mapCategoryDTOToDomain(
        crossSellCategory: CrossSellResponseCategory,
        isStayCrossSell: Boolean,
    ): CrossSellCategory? {
        crossSellCategory.run {
            // The localized title is used first, and the category name only when that title is
            // null. An empty title is kept and then rejected below.
            val title = localizedTitle ?: localizedCategoryName
            val subtitle = localizedLocation
            val price = formattedPrice
            // Both URLs are built only when present, so a missing path stays null and fails the
            // check below.
            val image = thumbnailUrl?.let { IrisUrlBuilder.buildAbsoluteUrl(it) }
            val clickThroughUrl = searchUrl?.let { IrisUrlBuilder.buildAbsoluteUrl(it) }
            val analytics = clickAnalytics?.let { mapAnalyticsDTOToDomain(it) }

            // Title, price, image and click-through URL are required; location and analytics are
            // optional. The image is checked before crop parameters are added, so an empty
            // thumbnail never reaches appendCropParams.
            return if (title.isNullOrEmpty()
                || price.isNullOrEmpty()
                || image.isNullOrEmpty()
                || clickThroughUrl.isNullOrEmpty()
            ) {
                null
            } else {
                // The required values are already known to be non-empty here, so orEmpty only
                // satisfies nullability; only the subtitle can actually become an empty string.
                CrossSellCategory(
                    localizedTitle = title.orEmpty(),
                    localizedLocation = subtitle.orEmpty(),
                    formattedPrice = price.orEmpty(),
                    priceType = priceType,
                    thumbnailUrl = appendCropParams(image, isStayCrossSell),
                    searchUri = clickThroughUrl.orEmpty().toUri(),
                    clickAnalytics = analytics,
                )
            }

        }
    }

    /**
     * Categories are mapped before the section's own fields are checked. A missing see-all text
     * therefore still gives null, even when valid categories exist, while an empty category list
     * still produces a section.
     */
    override fun mapCrossSellResponseToDomainModel(response: CrossSellResponse): CrossSellSection? {
        val crossSellResponseSection =
            response.sections?.firstOrNull() ?: return null
        val servicePageTitle = crossSellResponseSection.title
        val servicePageSubTitle = crossSellResponseSection.subTitle
        val serviceSeeAllText = crossSellResponseSection.localizedSeeAllTitle
        val categories = crossSellResponseSection.getCategories()
        val seeAllUrl =
            crossSellResponseSection.seeAllUrl?.let {
                IrisUrlBuilder.buildAbsoluteUrl(
                    it)
            }
        val sectionType = when (crossSellResponseSection.sectionType) {
            CrossSellSectionType.HOTEL_CATEGORIES_SECTION -> SectionType.STAY
            CrossSellSectionType.CAR_SECTION -> SectionType.CAR
            // A missing section type maps to UNKNOWN, which also turns off the stay crop
            // parameters.
            null -> SectionType.UNKNOWN
        }

        val categoryList = mutableListOf<CrossSellCategory>()
        categories.forEach { category ->
            val isStayCrossSell = sectionType == SectionType.STAY
            mapCategoryDTOToDomain(category, isStayCrossSell)?.let { categoryList.add(it) }
        }
        // Section-level analytics belong to the see-all link and may be null in the result.
        val seeAllAnalytics =
            crossSellResponseSection.clickAnalytics?.let { mapAnalyticsDTOToDomain(it) }

        return if (servicePageTitle.isNullOrEmpty() ||
            servicePageSubTitle.isNullOrEmpty() ||
            serviceSeeAllText.isNullOrEmpty() ||
            seeAllUrl.isNullOrEmpty()
        ) {
            null
        } else {
            CrossSellSection(
                title = servicePageTitle.orEmpty(),
                subTitle = servicePageSubTitle.orEmpty(),
                localizedSeeAllTitle = serviceSeeAllText.orEmpty(),
                seeAllUri = seeAllUrl.orEmpty().toUri(),
                sectionType = sectionType,
                clickAnalytics = seeAllAnalytics,
                categories = categoryList,
            )
        }

    }

    /**
     * Query names and values that appendCropParams adds, in this order, to stay thumbnails.
     */
    companion object {
        const val QUERY_PARAMETER_WIDTH = "width"
        const val QUERY_PARAMETER_WIDTH_VALUE = "360"
        const val QUERY_PARAMETER_HEIGHT = "height"
        const val QUERY_PARAMETER_HEIGHT_VALUE = "565"
        const val QUERY_PARAMETER_CROP = "crop"
        const val QUERY_PARAMETER_CROP_VALUE = "true"
        const val QUERY_PARAMETER_XHINT = "xhint"
        const val QUERY_PARAMETER_XHINT_VALUE = "180"
        const val QUERY_PARAMETER_YHINT = "yhint"
        const val QUERY_PARAMETER_YHINT_VALUE = "702"
    }
}
