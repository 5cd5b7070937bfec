package app.feed

import android.content.Context
import alert.ActionMessage
import alert.AlertMessageContent
import alert.EmptyUnit
import alert.ImagePanelContent
import alert.PromoCardContent
import alert.TextContainer
import app.lorrazo.content.ArrayContent
import app.miberix.UpcomingTripsContent
import app.ui.model.LayoutType
import carousel.CarouselUnit
import com.pelratra.android.lorrazo.viewmodels.ActionMessageViewModel
import com.pelratra.android.lorrazo.viewmodels.AlertViewModel
import com.pelratra.android.lorrazo.viewmodels.EmptyUnitViewModel
import com.pelratra.android.lorrazo.viewmodels.GenericLoadingUnitViewModel
import com.pelratra.android.lorrazo.viewmodels.ImagePanelUnitViewModel
import com.pelratra.android.lorrazo.viewmodels.LoadingListUnitViewModel
import com.pelratra.android.lorrazo.viewmodels.NotificationButtonUnitViewModel
import com.pelratra.android.lorrazo.viewmodels.PromoCardUnitViewModel
import com.pelratra.android.lorrazo.viewmodels.SectionListUnitViewModel
import com.pelratra.android.lorrazo.viewmodels.TextContainerViewModel
import com.pelratra.android.lorrazo.viewmodels.UnitViewModel2
import com.pelratra.android.lorrazo.viewmodels.UpComingTripsUnitViewHolder
import dispatch.ActionDispatcher
import lorrazo.list.ListContent
import pricealert.DynamicUnitActionHandler
import pricealert.PriceAlertCommand

/**
 * Helps to create [UnitViewModel2] instances based on the kind of unit data
 */
class DynamicUnitViewModelFactory() {

    /**
     * Maps a dynamic data unit to a dynamic unit view model
     *
     * @param context context used by some view models
     * @param data unit to create the view model
     * @param dispatcher to notify actions
     * @param actionDispatcher dispatcher passed to carousel view models
     * @param newFrontDoor whether the new front door units may be created
     */
    fun createUnitViewModel(
        context: Context,
        data: DynamicUnitData,
        dispatcher: DynamicUnitActionHandler,
        actionDispatcher: ActionDispatcher<PriceAlertCommand>,
        newFrontDoor: Boolean
    ): UnitViewModel2? {
        val unit = data.unit
        val unitId = data.unitId
        val content = unit?.content
        val header = unit?.header
        val headerContent = header?.content

        // The first matching type check wins, so a content type implementing several of these must
        // be ordered with care. A null unit or content matches no branch and yields null.
        return when (content) {
            is CarouselUnit -> data.toCarouselUnit(context, dispatcher, actionDispatcher, content, newFrontDoor)
            is ListContent -> SectionListUnitViewModel(data, context, header, content, unitId, dispatcher)
            is ArrayContent -> NotificationButtonUnitViewModel(data, context, content, dispatcher)
            is ActionMessage -> ActionMessageViewModel(data, content, dispatcher)
            is TextContainer -> TextContainerViewModel(data, header, content)
            is ImagePanelContent -> ImagePanelUnitViewModel(data, header, content)
            is PromoCardContent -> PromoCardUnitViewModel(data, header, content, dispatcher)
            is AlertMessageContent -> AlertViewModel(data, content)
            is EmptyUnit ->
                if (unit != null && !isEmptyTitle(unit)) {
                    EmptyUnitViewModel(data, headerContent?.title, unit.style)
                } else {
                    null
                }
            is UpcomingTripsContent -> {
                // Upcoming trips exist only with newFrontDoor. Without it this content yields
                // null, so the unit is not shown.
                if(newFrontDoor) {
                    UpComingTripsUnitViewHolder(
                        data = data,
                        impressionAction = content.actions?.impression,
                        title = headerContent?.title,
                        linkText = headerContent?.action?.link?.localizedText,
                        linkClickAction = headerContent?.action,
                        content = content,
                        dispatcher = dispatcher
                    )
                } else null
            }
            else -> {
                // Unknown content types yield null rather than failing, so callers must skip null
                // results.
                null
            }
        }
    }

    /**
     * A null header, null title, empty title or whitespace-only title all count as empty.
     */
    private fun isEmptyTitle(data: DynamicUnit): Boolean = data.header?.content?.title.isNullOrBlank()

    /**
     * Creates the view model for the loading state without an actual unit being downloaded
     * @param unitId id of the unit
     * @param unitSource source whose style selects the loading layout
     */
    fun createLoadingViewModel(unitId: String, unitSource: UnitSource?): UnitViewModel2 {
        // Only QUARTER_CARD_LIST selects the list placeholder. A null source or any other style
        // gets the generic one.
        return if (unitSource?.style == LayoutType.QUARTER_CARD_LIST) {
            LoadingListUnitViewModel(unitId)
        } else  {
            GenericLoadingUnitViewModel(unitId)
        }
    }

}
