/*
 * Carries upcoming trip items, list actions and a layout type, exposed through the Content
 * interface.
 */
package app.miberix

import app.ui.model.LayoutType
import com.google.gson.annotations.SerializedName
import lorrazo.list.ListActions
import unit.Content

/**
 * A missing "items" key keeps the empty-list default, but an explicit JSON null still yields null.
 */
data class UpcomingTripsContent(
    @SerializedName("items")val items: List<UpcomingTripsItem>? = emptyList(),
    @SerializedName("actions")val actions: ListActions? = null,
    @SerializedName("unitType")val unitType: LayoutType? = null
) : Content
