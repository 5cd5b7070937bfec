/*
 * Holds the state for a carousel feed unit and connects the carousel compose view's scroll and
 * click callbacks to actions. At construction the unit items are wrapped, the badge and link flags
 * are derived, and uiState is assembled once from them. onBind then pushes that state into the
 * view and registers the callbacks. Scrolling away from the first position fires the initial
 * scroll action once, item clicks go to the item view model, and new-search clicks dispatch a
 * price alert form command chosen by vertical.
 */
package com.pelratra.android.lorrazo.viewmodels

import androidx.databinding.ViewDataBinding
import app.lorrazo.state.ClicksState.ClicksUiState
import app.extensions.falseIfNull
import app.feed.DynamicUnitData
import app.ui.model.LayoutType
import carousel.Badge
import carousel.CarouselItemContent
import lorrazo.list.ListActions as UnitActions
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.util.Logger
import com.pelratra.android.dynamic.units.BindingVariables
import com.pelratra.android.dynamic.units.R
import com.pelratra.android.lorrazo.actions.LogAction
import com.pelratra.android.lorrazo.actions.OpenLinkAction
import com.pelratra.android.lorrazo.actions.VerticalType
import com.pelratra.android.lorrazo.compose.CarouselComposeView
import com.pelratra.android.lorrazo.impression.ImpressionTrackable
import dispatch.ActionDispatcher
import pricealert.DynamicUnitActionHandler
import pricealert.HandleDynamicUnitActionData
import pricealert.PriceAlertCommand
import pricealert.PriceAlertCommand.PriceAlertViewCommand

class CarouselUnitViewModel(
  override val data: DynamicUnitData,
  unitItems: List<CarouselItemContent>,
  override val label: String?,
  override val title: String?,
  override val description: String?,
  val linkText: String?,
  val actions: UnitActions,
  override val impressionAction: LogAction?,
  linkClickAction: OpenLinkAction?,
  private val initialScrollAction: LogAction?,
  private val dispatcher: DynamicUnitActionHandler,
  private val actionDispatcher: ActionDispatcher<PriceAlertCommand>,
  unitStyle: LayoutType?,
  val badge: Badge?
) : UnitViewModel, ImpressionTrackable {

  /**
   * Items are wrapped and followed by the card that starts a new search, so click indices refer
   * to this list, not to unitItems.
   */
  var items: List<SearchCarouselItem> = unitItems.map { CarouselItemViewModel(it, dispatcher) } + ContinueSearchUnitItem()

  /**
   * False when linkText is null or empty or when there is no link click action; for example, a
   * non-empty text with a null action still hides the link.
   */
  val linkVisible: Boolean = linkText?.isNotEmpty() == true && linkClickAction != null

  /**
   * Set only after the initial scroll action is dispatched, so that action fires at most once per
   * view model.
   */
  private var initialScrollActionExecuted = false
  private val isTallCard = unitStyle == LayoutType.TALL_QUARTER_CARD_CAROUSEL

  /**
   * Position 0 or below never triggers anything; with no initial scroll action the flag stays
   * unset and every call does nothing.
   */
  internal fun onCarouselScrolled(currentPosition: Int) {
    if (currentPosition <= 0 || initialScrollActionExecuted) return
    initialScrollAction?.let {
      dispatcher.executeAction(HandleDynamicUnitActionData(it))
      initialScrollActionExecuted = true
    }
  }

  val badgeText: String = badge?.localizedText ?: ""

  val isBadgeVisible: Boolean = badge != null

  /**
   * Built once when the view model is created. It must stay below items, badgeText and
   * isBadgeVisible because property initializers run in declaration order.
   */
  val uiState = ClicksUiState(
    unitVisible = getUnitVisible(),
    isTallCard = isTallCard,
    isBadgeVisible = isBadgeVisible,
    badgeText = badgeText,
    badgeStyle = badge?.style,
    isTitleVisible = titleVisible,
    title = title ?: "",
    items = items
  )

  /**
   * Returns false only for a null binding; a root that is not a CarouselComposeView still yields
   * true with nothing wired.
   */
  override fun onBind(binding: ViewDataBinding?): Boolean {
    return binding?.let {
      val composeView = it.root
      if (composeView is CarouselComposeView) {
        composeView.updateState(uiState)
        composeView.setOnScrollListener(this::onCarouselScrolled)
        // Only the search items respond to clicks. The new-search card is ignored here.
        composeView.setOnItemClickAction { _, index ->
          val item = items[index]
          if (item is CarouselItemViewModel) {
            item.onItemClicked()
          }
        }

        composeView.setOnContinueSearchClickAction { verticalType ->
          when (verticalType) {
            VerticalType.FLIGHTS -> actionDispatcher.dispatch(PriceAlertViewCommand.ShowFlightVerticalForm)
            VerticalType.STAYS -> actionDispatcher.dispatch(PriceAlertViewCommand.ShowStaysVerticalForm)
            VerticalType.CARS -> actionDispatcher.dispatch(PriceAlertViewCommand.ShowCarsVerticalForm)
            // A null vertical dispatches nothing and is only logged at debug level.
            null -> Logger.debug(
              javaClass.simpleName,
              "Continue search clicked with null vertical, this should not happen.",
              IllegalStateException("Continue search clicked with null vertical")
            )
          }
        }
      }
      true
    }.falseIfNull()
  }

  /**
   * Items as built here always end with the new-search card, so this is true unless items is later
   * replaced by an empty list.
   */
  fun getUnitVisible(): Boolean {
    return headerVisible || linkVisible || items.isNotEmpty()
  }

  override val bindingGenerator = AdapterItem.BindingGenerator(
    layout = R.layout.unit_clicks_carousel,
    bindingVariableId = BindingVariables.viewModel
  )
}
