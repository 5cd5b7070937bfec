/*
 * Routes each CarSearchCommand raised by the results screen to the activity itself, its view
 * models or the inline search form delegate. Most branches make a single call; three of them make
 * two calls in a fixed order.
 */
package com.pelratra.android.elvavo.results.list.car

import com.pelratra.android.elvavo.params.CarSearchPageType
import com.pelratra.android.elvavo.results.list.common.SearchLoadingIndicator
import search.results2.PageSource

internal fun CarSearchResultsActivity.onCommand(command: CarSearchCommand) {
    // Because CarSearchCommand is sealed, this when must cover every subtype, so each new command
    // needs a branch here before the code compiles.
    when (command) {
        is CarSearchCommand.LaunchLoginChallenge -> launchLoginChallenge(
            command.challengeType,
            command.eventInvoker
        )

        is CarSearchCommand.ShowInlineSearch -> viewModel.showInlineSearchForm()

        is CarSearchCommand.CloseResultScreen -> onBackPressedDispatcher.onBackPressed()

        is CarSearchCommand.MenuItemClicked -> onOptionsItemSelected(command.menuItemId)

        is CarSearchCommand.SelectSameDropOffCommand -> {
            // The delegate takes the new page type first, so the redesigned form that is refreshed
            // next shows the round-trip layout.
            inlineCarSearchFormDelegate.handleNewPageType(CarSearchPageType.ROUNDTRIP, true)
            updateRedesignedInlineForm()
        }

        is CarSearchCommand.SelectDifferentDropOffCommand -> {
            // Same order as the round-trip branch, but with the one-way page type.
            inlineCarSearchFormDelegate.handleNewPageType(CarSearchPageType.ONEWAY, true)
            updateRedesignedInlineForm()
        }

        is CarSearchCommand.SelectPickupLocationCommand -> inlineCarSearchFormDelegate.launchPickupSmarty(
            null
        )

        is CarSearchCommand.SelectDropoffLocationCommand -> inlineCarSearchFormDelegate.launchDropoffSmarty(
            null
        )

        is CarSearchCommand.OnSwapLocationsCommand -> {
            // The swap runs on both the delegate and the view model so that both hold the swapped
            // pair of locations.
            inlineCarSearchFormDelegate.swapPickUpDropOffLocations()
            viewModel.swapPickUpDropOffLocations()
        }

        is CarSearchCommand.OnDateClickedCommand -> inlineCarSearchFormDelegate.launchDatePicker(
            null
        )

        is CarSearchCommand.OnDriverAgeClickedCommand -> searchFormViewModel.openInlineDriverAgeBottomSheet(
            inlineCarSearchFormDelegate.driverAge
        )

        is CarSearchCommand.OnSearchClickedCommand -> inlineCarSearchFormDelegate.validateSearchAndStartResultsActivity(
            null, PageSource.RESULTS_PAGE
        )

        // Data objects are matched by equality, so these branches need no is check.
        CarSearchCommand.OpenSearchFormCommand -> inlineCarSearchFormDelegate.openInlineForm()

        CarSearchCommand.FiltersChangedCommand -> notifyFragments()

        // Here RestartSearch only starts the loading indicator.
        CarSearchCommand.RestartSearch -> updateProgressIndicator(SearchLoadingIndicator.Action.START)
    }
}
