/*
 * Builds engage feed payloads from two sources: front-door units fetched once by preLoadData and
 * cached in a map, and fixed marketing images, localized strings and server deep links.
 * preLoadData must run before generateContinueSearchFeedData, which reads the cached map and turns
 * the recent-search list units for flights, stays, cars and packages into request payloads with
 * resized images and vertical badges. The featured feed always holds a price-check item followed
 * by an explore item. The account-management feed gives a sign-in card only to signed-out users.
 * Image URIs are the shared base URI plus a file name or a localized path.
 */
package com.pelratra.android.engagefeed.data

import android.net.Uri
import app.bundle.ConfigRequest
import app.bundle.RequestPayload
import app.feed.DynamicUnit
import app.feed.FeedRequestFactory
import feeddata.AccountManagementFeedData
import feeddata.FeaturedFeedData
import feeddata.RecommendationFeedData
import feeditem.AccountManagementItem
import feeditem.Badge
import feeditem.EngageImage
import feeditem.FeaturedFeedItem
import feeditem.FeaturedFeedItems
import feedsearch.ContinueSearchFeedData
import feedsearch.ContinueSearchRequestResponse
import app.resources.IrisUrlBuilder.buildAbsoluteUrl
import app.settings.ApplicationSettings
import strings.StringResources.StringKey
import app.ui.model.LayoutType
import app.ui.model.ThemeMode
import com.pelratra.android.AppConfiguration
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.core.util.ResizeServlet
import lorrazo.list.ListContent
import lorrazo.list.ListItem
import com.pelratra.android.lorrazo.network.LorraZoRepository
import kotlinx.coroutines.flow.firstOrNull
import org.joda.time.Instant

class EngageFeedDataSourceImpl(
    private val dynamicUnitRepository: LorraZoRepository,
    private val frontDoorFeedRequestBuilder: FeedRequestFactory,
    private val resizeServlet: ResizeServlet,
    private val i18NUtils: I18NUtils,
    private val applicationSettings: ApplicationSettings,
    private val loginController: LoginController,
    private val buildConfigHelper: AppConfiguration
) : EngageFeedDataSource {

    /**
     * Holds each unit keyed by its front-door name and is filled only by preLoadData. Reading it
     * earlier throws UninitializedPropertyAccessException, and each later preload replaces the
     * whole map.
     */
    internal lateinit var frontDoorUnits: Map<String, DynamicUnit?>

    override suspend fun preLoadData() {
        // Only the first emission of the polled flow is taken; an empty flow or a null units map
        // leaves an empty map, so later lookups just return null.
        frontDoorUnits = (dynamicUnitRepository.pollFrontDoor(frontDoorFeedRequestBuilder.buildFeedRequest(null))
            .firstOrNull()
            ?.units
            ?: emptyMap())
            .mapValues { it.value.unit }
    }

    /**
     * Returns the unit's list items only when the unit exists, has the recent-searches
     * quarter-card style and holds ListContent; otherwise it returns null.
     */
    private fun getRecentSearchItems(unit: DynamicUnit?): List<ListItem>? {
        val listContent = unit
            ?.takeIf { it.style == RECENT_SEARCHES_UNIT_STYLE }
            ?.let { it.content as? ListContent }
        val items = listContent?.items
        // Null or empty items give null, so the caller skips that vertical; a non-empty list that
        // holds no ListItem still yields an empty list, which adds no payloads.
        return if (items.isNullOrEmpty()) {
            null
        } else {
            // unit contents may contain items that are not list items; those are filtered out
            items.filterIsInstance<ListItem>()
        }
    }

    /**
     * Never returns null, even when no vertical has items; in that case the request is built with
     * no payloads at all.
     */
    override suspend fun generateContinueSearchFeedData(): ContinueSearchFeedData {
        val requestBuilder = ConfigRequest.Builder()


        val flightsItems = getRecentSearchItems(frontDoorUnits[RECENT_SEARCHES_FLIGHTS])
        val hotelsItems = getRecentSearchItems(frontDoorUnits[RECENT_SEARCHES_STAYS])
        val carsItems = getRecentSearchItems(frontDoorUnits[RECENT_SEARCHES_CARS])
        val packagesItems = getRecentSearchItems(frontDoorUnits[RECENT_SEARCHES_PACKAGES])

        // Payloads are appended in flights, stays, cars, packages order, each tagged with the
        // badge text for its vertical; a vertical whose items are null is skipped.
        flightsItems?.run { addRecentSearches(requestBuilder, StringKey.MAIN_SCREEN_TILE_FLIGHT_OPTION_LABEL, this) }
        hotelsItems?.run { addRecentSearches(requestBuilder, StringKey.MAIN_SCREEN_TILE_STAY_OPTION_LABEL, this) }
        carsItems?.run { addRecentSearches(requestBuilder, StringKey.MAIN_SCREEN_TILE_CAR_OPTION_LABEL, this) }
        packagesItems?.run { addRecentSearches(requestBuilder, StringKey.MAIN_SCREEN_TILE_PACKAGE_OPTION_LABEL, this) }

        return ContinueSearchFeedData.Builder()
            .setRequest(requestBuilder.build())
            .build()
    }

    /**
     * On every call the builder receives the price-check item first and then the explore item.
     */
    override suspend fun generateFeaturedFeedData(): FeaturedFeedData? {
        return FeaturedFeedData.Builder()
            .setFeaturedItems(
                FeaturedFeedItems.Builder()
                    .addItem(generatePricecheckFeaturedFeedItemData())
                    .addItem(generateExploreFeaturedFeedItemData())
                    .build()
            )
            .build()
    }

    override suspend fun generateAccountManagementFeedData(): AccountManagementFeedData? {
        // Signed-in users get null, so no account-management data is produced for them; signed-out
        // users get a sign-in card whose link becomes an empty URI when the server URL for the
        // account prefix is null.
        return if (!loginController.isUserSignedIn) {
            AccountManagementFeedData.Builder()
                .setItem(
                    AccountManagementItem.Builder()
                        .setImage(toEngageImage(imageAccountManagementAnonymous))
                        .setSubtitle(i18NUtils.getString(StringKey.ENGAGE_ACCOUNT_MANAGEMENT_LOGIN_SUBTITLE))
                        .setActionText(i18NUtils.getString(StringKey.ENGAGE_ACCOUNT_MANAGEMENT_LOGIN_ACTION_TEXT))
                        .setUri(Uri.parse(applicationSettings.getServerUrl(buildConfigHelper.deepLinkAccountPrefix) ?: ""))
                        .build()
                )
                .build()
        } else {
            null
        }
    }

    override suspend fun generateRecommendationFeedData(): RecommendationFeedData? = null

    override suspend fun generateReservationFeedData(): ContinueSearchRequestResponse? = null

    /**
     * Carries three fixed images under the shared base URI and three subtitles; a null server URL
     * for the explore prefix yields an empty URI.
     */
    private fun generateExploreFeaturedFeedItemData(): FeaturedFeedItem {
        return FeaturedFeedItem.Builder()
            .addImage(toEngageImage(imageFeaturedExplore1))
            .addImage(toEngageImage(imageFeaturedExplore2))
            .addImage(toEngageImage(imageFeaturedExplore3))
            .setUri(Uri.parse(applicationSettings.getServerUrl(buildConfigHelper.deepLinkExplorePrefix) ?: ""))
            .setTitle(i18NUtils.getString(StringKey.ENGAGE_FEATURED_EXPLORE_TITLE))
            .setDescription(i18NUtils.getString(StringKey.ENGAGE_FEATURED_EXPLORE_DESCRIPTION))
            .addSubtitle(i18NUtils.getString(StringKey.ENGAGE_FEATURED_EXPLORE_SUBTITLE_1))
            .addSubtitle(i18NUtils.getString(StringKey.ENGAGE_FEATURED_EXPLORE_SUBTITLE_2))
            .addSubtitle(i18NUtils.getString(StringKey.ENGAGE_FEATURED_EXPLORE_SUBTITLE_3))
            .setPriority(8)
            .build()
    }

    /**
     * Has the same shape as the explore item but only one image, whose path comes from a localized
     * string, so the picture can differ per locale.
     */
    private fun generatePricecheckFeaturedFeedItemData(): FeaturedFeedItem {
        return FeaturedFeedItem.Builder()
            .addImage(toEngageImage(imageFeaturedPricecheckLocalized))
            .setUri(Uri.parse(applicationSettings.getServerUrl(buildConfigHelper.deepLinkPriceCheckPrefix) ?: ""))
            .setTitle(i18NUtils.getString(StringKey.ENGAGE_FEATURED_PRICECHECK_TITLE))
            .setDescription(i18NUtils.getString(StringKey.ENGAGE_FEATURED_PRICECHECK_DESCRIPTION))
            .addSubtitle(i18NUtils.getString(StringKey.ENGAGE_FEATURED_PRICECHECK_SUBTITLE_1))
            .addSubtitle(i18NUtils.getString(StringKey.ENGAGE_FEATURED_PRICECHECK_SUBTITLE_2))
            .addSubtitle(i18NUtils.getString(StringKey.ENGAGE_FEATURED_PRICECHECK_SUBTITLE_3))
            .setPriority(8)
            .build()
    }

    /**
     * Turns each list item into one request payload and appends it to the shared builder, so
     * payloads accumulate across calls; verticalBadge is a string key resolved through i18NUtils.
     */
    private fun addRecentSearches(builder: ConfigRequest.Builder, verticalBadge: Int, list: List<ListItem>) {
        // For each item, the light-theme image URL is preferred, then any other entry; with no
        // URLs at all, pointOfInterestImageUrl falls back to an empty string.
        list.forEach { item ->
            val imageUrl = item.image.urls[ThemeMode.LIGHT] ?: item.image.urls.values.firstOrNull()
            val pointOfInterestImageUrl = imageUrl?.buildAbsoluteUrl().orEmpty()

            // Asks for a square of POINT_OF_INTEREST_IMAGE_SIZE, 512 by 512 pixels, which matches
            // the header size set below.
            val resizedImageUrl = resizeServlet.getImageResizeUrl(
                pointOfInterestImageUrl,
                POINT_OF_INTEREST_IMAGE_SIZE,
                POINT_OF_INTEREST_IMAGE_SIZE,
                true
            )

            // A missing title, description or tap link becomes an empty string, and the timestamp
            // is taken separately for each item when its payload is built.
            val requestPayload = RequestPayload.Builder()
                .setCaption(item.localizedTitle.orEmpty())
                .addKeyword(item.detail?.localizedDescription.orEmpty())
                .setUri(Uri.parse(item.actions.tapOrClick.link?.url?.buildAbsoluteUrl().orEmpty()))
                .addId(8)
                .addHeader(
                    EngageImage.Builder()
                        .setUri(Uri.parse(resizedImageUrl.orEmpty()))
                        .setWidth(POINT_OF_INTEREST_IMAGE_SIZE)
                        .setHeight(POINT_OF_INTEREST_IMAGE_SIZE)
                        .build()
                )
                .addItem(
                    Badge.Builder()
                        .setText(i18NUtils.getString(verticalBadge))
                        .build()
                )
                .setTimestamp(Instant.ofEpochMilli(System.currentTimeMillis()))
                .build()

            builder.addRequest(requestPayload)
        }
    }

    /**
     * appendPath encodes the file name as one path segment, for example the base URI plus
     * engage_feed_prototype_featured_cluster_explore_01.png, sized 1264 by 712 from the
     * definition.
     */
    private fun toEngageImage(definition: ImageDefinition): EngageImage {
        return EngageImage.Builder()
            .setUri(baseImageUrls.buildUpon().appendPath(definition.name).build())
            .setWidth(definition.width)
            .setHeight(definition.height)
            .build()
    }

    /**
     * appendEncodedPath treats the localized string as already encoded, so any slashes in it add
     * several path segments under the base URI.
     */
    private fun toEngageImage(definition: ImageResDefinition): EngageImage {
        return EngageImage.Builder()
            .setUri(baseImageUrls.buildUpon().appendEncodedPath(i18NUtils.getString(definition.resId)).build())
            .setWidth(definition.width)
            .setHeight(definition.height)
            .build()
    }

    /**
     * Fixed image file name under the base URI, with its declared pixel size.
     */
    data class ImageDefinition(
        val name: String,
        val width: Int,
        val height: Int
    )

    /**
     * Image whose path is the string resolved from resId when the image is built, with its
     * declared pixel size.
     */
    data class ImageResDefinition(
        val resId: Int,
        val width: Int,
        val height: Int
    )

    /**
     * These keys look up units in frontDoorUnits; the stays constant holds the hotels key.
     */
    companion object {
        internal const val RECENT_SEARCHES_CARS = "API_RECENT_SEARCHES_CARS"
        internal const val RECENT_SEARCHES_FLIGHTS = "API_RECENT_SEARCHES_FLIGHTS"
        internal const val RECENT_SEARCHES_PACKAGES = "API_RECENT_SEARCHES_PACKAGES"
        internal const val RECENT_SEARCHES_STAYS = "API_RECENT_SEARCHES_HOTELS"
        internal const val POINT_OF_INTEREST_IMAGE_SIZE = 512

        /**
         * Units with any other layout are ignored as recent searches, even under a matching key.
         */
        internal val RECENT_SEARCHES_UNIT_STYLE = LayoutType.QUARTER_CARD_LIST
        internal val baseImageUrls: Uri = Uri.parse("https://images.example/rimg/marketing-feeds/engage-feeds/")
        /**
         * Every featured and account image declares the same 1264 by 712 size.
         */
        internal val imageAccountManagementAnonymous = ImageResDefinition(
            StringKey.ENGAGE_FEATURED_CLUSTER_SIGN_IN_IMAGE_PATH,
            1264,
            712
        )
        internal val imageFeaturedExplore1 = ImageDefinition(
            "engage_feed_prototype_featured_cluster_explore_01.png",
            1264,
            712
        )
        internal val imageFeaturedExplore2 = ImageDefinition(
            "engage_feed_prototype_featured_cluster_explore_02.png",
            1264,
            712
        )
        internal val imageFeaturedExplore3 = ImageDefinition(
            "engage_feed_prototype_featured_cluster_explore_03.png",
            1264,
            712
        )
        internal val imageFeaturedPricecheckLocalized = ImageResDefinition(
            StringKey.ENGAGE_FEATURED_CLUSTER_PRICE_CHECK_IMAGE_PATH,
            1264,
            712
        )
    }
}
