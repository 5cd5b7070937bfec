/*
 * Groups, as one Gson-mapped object, lists of values from the imported UI, search, notification,
 * content and action model types. Twenty-two of its twenty-three properties are lists, and
 * remoteUnitCapability is a single PollingSupport value. Every property has a default, an empty
 * list or PollingSupport.NOT_SUPPORTED, so SyriVia() builds an instance with every list empty and
 * polling set to NOT_SUPPORTED. As a data class, it gets equals, hashCode and copy over all
 * twenty-three properties, so two instances are equal only when each pair of lists holds equal
 * elements in the same order.
 */
package app.syrivia

import app.lorrazo.content.ArrayElementType
import app.feed.PollingSupport
import home.models.HomeSection
import home.models.LodgingType
import app.notifications.NotificationBehavior
import app.notifications.NotificationSource
import app.search.location.LinkAction
import app.search.location.LinkTarget
import app.ui.model.BadgeType
import app.ui.model.BasicContentType
import app.ui.model.CardVariant
import app.ui.model.ColorRole
import app.ui.model.DetailItemType
import app.ui.model.IconStyle
import app.ui.model.LayoutType
import app.ui.model.NavigationPresentation
import app.ui.model.SearchSource
import app.ui.model.SimpleContentType
import app.ui.model.TextFormat
import app.ui.model.TextRole
import app.ui.model.ThemeMode
import app.ui.model.TripEventType
import com.google.gson.annotations.SerializedName
import com.pelratra.android.lorrazo.actions.ActionType

data class SyriVia(
        @SerializedName("userInterfaceStyles") val userInterfaceStyles: List<ThemeMode> = emptyList(),
        @SerializedName("unitStyles") val unitStyles: List<LayoutType> = emptyList(),
        @SerializedName("buttonStyles") val buttonStyles: List<ColorRole> = emptyList(),
        @SerializedName("headerStyles") val headerStyles: List<TextRole> = emptyList(),
        @SerializedName("linkActions") val linkActions: List<LinkAction> = emptyList(),
        @SerializedName("linkTargets") val linkTargets: List<LinkTarget> = emptyList(),
        @SerializedName("carouselItemStyles") val carouselItemStyle: List<CardVariant> = emptyList(),
        @SerializedName("listUnitItemStyles") val listUnitItemStyles: List<DetailItemType> = emptyList(),
        @SerializedName("listUnitItemDetailStyles") val listUnitItemDetailStyles: List<SearchSource> = emptyList(),
        @SerializedName("remoteUnitCapability") val remoteUnitCapability: PollingSupport = PollingSupport.NOT_SUPPORTED,
        @SerializedName("listHeaderStyles") val listHeaderStyles: List<SimpleContentType> = emptyList(),
        @SerializedName("notificationSources") val notificationSources: List<NotificationSource> = emptyList(),
        @SerializedName("arrayElementTypes") val arrayElementTypes: List<ArrayElementType> = emptyList(),
        @SerializedName("actionTypes") val actionTypes: List<ActionType> = emptyList(),
        @SerializedName("notificationStyles") val notificationStyles: List<BasicContentType> = emptyList(),
        @SerializedName("notificationBehaviors") val notificationBehaviors: List<NotificationBehavior> = emptyList(),
        @SerializedName("notificationButtonStyles") val notificationButtonStyles: List<IconStyle> = emptyList(),
        @SerializedName("formattedTextTypes") val formattedTextTypes: List<TextFormat> = emptyList(),
        @SerializedName("carouselBadgeStyles") val carouselBadgeStyles: List<BadgeType> = emptyList(),
        @SerializedName("supportedClientUnitIds") val supportedClientUnitIds: List<HomeSection> = emptyList(),
        @SerializedName("supportedPropertyTypes") val supportedPropertyTypes: List<LodgingType> = emptyList(),
        @SerializedName("listBadgeStyles") val listBadgeStyles: List<TripEventType> = emptyList(),
        @SerializedName("screenPresentationStyles") val supportedScreenPresentationStyles: List<NavigationPresentation> = emptyList()
)
