/*
 * Feeds CrossSellMapperImpl a cross-sell response parsed by Gson from one hotel-categories section
 * and checks the domain section it returns: its type, its see-all link, its analytics and the
 * categories it keeps. Only the title varies between calls. An empty title, like a response with
 * no sections, yields null.
 */
package com.pelratra.android.crosssell.domain

import android.net.Uri
import com.google.gson.Gson
import crosssell.SectionType
import crosssell.model.CrossSellResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CrossSellMapperTest {

    private val mapper = CrossSellMapperImpl()

    /**
     * A raw string with $title as its only template; ${'$'} puts a literal dollar sign before the
     * price.
     */
    private fun response(title: String) = Gson().fromJson(
        """
        {"sections": [{
          "title": "$title", "subTitle": "Near your flight", "localizedSeeAllTitle": "See all",
          "seeAllUrl": {"url": "https://travel.test/stays?dest=Paris", "urlType": "absolute"},
          "sectionType": "hotelCategoriesSection",
          "clickAnalytics": {"vertical": "hotels", "linkId": "all"},
          "categories": [
            {"localizedCategoryName": "Budget", "localizedLocation": "Paris", "formattedPrice": "${'$'}80",
             "thumbnailUrl": {"url": "https://img.test/budget.jpg", "urlType": "absolute"},
             "searchUrl": {"url": "https://travel.test/stays?cat=budget", "urlType": "absolute"}},
            {"localizedTitle": "Luxury", "formattedPrice": "",
             "thumbnailUrl": {"url": "https://img.test/lux.jpg", "urlType": "absolute"},
             "searchUrl": {"url": "https://travel.test/stays?cat=lux", "urlType": "absolute"}}
          ]
        }]}
        """.trimIndent(),
        CrossSellResponse::class.java,
    )

    @Test
    fun staysSectionKeepsTheCompleteCategoriesWithCroppedImages() {
        val section = mapper.mapCrossSellResponseToDomainModel(response("Stays in Paris"))!!

        // The JSON's hotelCategoriesSection maps to SectionType.STAY.
        assertEquals(SectionType.STAY, section.sectionType)
        assertEquals("See all", section.localizedSeeAllTitle)
        assertEquals(Uri.parse("https://travel.test/stays?dest=Paris"), section.seeAllUri)
        assertEquals("hotels", section.clickAnalytics!!.vertical)
        // The JSON analytics carry no unitId, and the mapped value is an empty string rather than
        // null.
        assertEquals("", section.clickAnalytics!!.unitId)

        // The category without a price is dropped; the other falls back to its category name.
        val category = section.categories.single()
        assertEquals("Budget", category.localizedTitle)
        assertEquals("Paris", category.localizedLocation)
        // The mapped thumbnail is the source URL with width, height, crop and hint query
        // parameters appended.
        assertEquals(
            "https://img.test/budget.jpg?width=360&height=565&crop=true&xhint=180&yhint=702",
            category.thumbnailUrl,
        )
        assertEquals(Uri.parse("https://travel.test/stays?cat=budget"), category.searchUri)
    }

    @Test
    fun aSectionWithoutItsTitleIsRejected() {
        assertNull(mapper.mapCrossSellResponseToDomainModel(response("")))
        assertNull(mapper.mapCrossSellResponseToDomainModel(CrossSellResponse(sections = emptyList())))
    }
}
